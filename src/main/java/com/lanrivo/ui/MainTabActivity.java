/*
 * Replaces the parent's tabs with a single camera-list tab. The base onCreate calls addTabs after
 * setup, so the intent extra is read during creation.
 */
package com.lanrivo.ui;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

/**
 * The camera list; with the extra isShowTabHost true also the settings tab, else no tab bar.
 */
public class MainTabActivity extends TabCameraActivity {

	@Override
	protected void addTabs(FragmentTabHost tabHost) {
		tabHost.addTab(tabHost.newTabSpec("camera").setIndicator(getString(R.string.camera_title_txt)),
				Frament_CameraList.class, null);
		if (getIntent().getBooleanExtra("isShowTabHost", false)) {
			addSetTab(tabHost);
		} else {
			// With the tab widget hidden, only the camera tab's content shows.
			tabHost.getTabWidget().setVisibility(View.GONE);
		}
	}
}
