/*
 * Shows a long or short Toast with the given text; callers must be on a thread with a Looper.
 */
package com.lanrivo.camera.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showLong(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}
	public static void showShort(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

}
