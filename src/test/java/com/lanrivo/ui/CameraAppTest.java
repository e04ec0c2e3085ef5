/*
 * Checks the app object's onCreate. It must make the EzvizAPI singleton available and install
 * CustomExceptionHandler as the default. That handler must log a crash and then hand it to the
 * handler that was the default before. A recording handler is installed first so the hand-off can
 * be seen.
 */
package com.lanrivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.videogo.openapi.EzvizAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraAppTest {

	@Test
	public void startSetsUpSdkAndHandsCrashesOnAfterLogging() {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		// Installed before onCreate, so CustomExceptionHandler captures it as the handler to pass
		// crashes on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		RuntimeEnvironment.getApplication().onCreate();

		assertNotNull(EzvizAPI.getInstance());
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CustomExceptionHandler);
		RuntimeException crash = new RuntimeException("boom");
		// Called directly on the current thread, so the test process does not end.
		handler.uncaughtException(Thread.currentThread(), crash);
		assertEquals(1, handedOn.size());
		assertSame(crash, handedOn.get(0));
		// camera is the tag the handler logs under, and the message must carry the exception's
		// text.
		assertTrue(ShadowLog.getLogsForTag("camera").get(0).msg.contains("boom"));
	}
}
