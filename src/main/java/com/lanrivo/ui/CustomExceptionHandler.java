/*
 * Logs an uncaught exception, then passes it on. The handler that was the default at construction
 * is captured then, so build this object before installing it as the default. Otherwise it would
 * capture itself.
 */
package com.lanrivo.ui;

import android.content.Context;
import android.util.Log;

import com.lanrivo.camera.util.Common;
import com.lanrivo.camera.util.LogUtil;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before, so
 * the process still ends as usual.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public CustomExceptionHandler(Context context) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Log.getStackTraceString puts the whole trace, causes included, into one message.
		LogUtil.e(Common.TAG_CAM, "程序异常退出：" + Log.getStackTraceString(ex));
		// If there was no earlier default handler, the crash is only logged.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
