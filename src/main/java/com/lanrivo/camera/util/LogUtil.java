/*
 * Passes error messages straight to Android's Log.e under the given tag.
 */
package com.lanrivo.camera.util;

import android.util.Log;

/**
 * Log wrapper for the app's error messages.
 */
public class LogUtil {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
