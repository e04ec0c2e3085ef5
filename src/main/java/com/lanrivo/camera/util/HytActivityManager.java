/*
 * Keeps one process-wide list of activities. Screens add themselves when they are created, and
 * logout or exit walks the list and finishes them. Nothing removes an entry when a screen finishes
 * by itself, so entries stay in the list until one of the two sweeps runs.
 */
package com.lanrivo.camera.util;

import android.app.Activity;

import com.lanrivo.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities so that logout and exit can finish them together.
 */
public class HytActivityManager {
	private static HytActivityManager instance = null;
	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Synchronized so that two threads asking at once still share a single instance.
	 */
	public static synchronized HytActivityManager getInstance() {
		if (instance == null) {
			instance = new HytActivityManager();
		}
		return instance;
	}

	public void pushOneActivity(Activity activity) {
		activityList.add(activity);
	}

	/** Logout: finishes every activity but the login screen, which shows again. */
	public void finishLogoutActivity() {
		List<Activity> loginList = new ArrayList<Activity>();
		for (Activity activity : activityList) {
			if (activity instanceof LoginActivity) {
				loginList.add(activity);
			} else {
				activity.finish();
			}
		}
		// The list is replaced by the kept login screens, so a later exit still finishes them.
		activityList = loginList;
	}

	/** Exit: finishes every activity. */
	public void finishAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared so that a later sweep does not call finish on the same activities again.
		activityList.clear();
	}
}
