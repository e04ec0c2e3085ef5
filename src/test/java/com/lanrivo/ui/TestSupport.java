/*
 * Base class for the UI tests: each test gets a fresh HytServer fed from
 * stubs/hytserver/hyt-data.txt and the application cast to CameraApp. The static helpers save
 * login settings, drive LoginActivity to the intent it starts, start activities from intents, and
 * idle the main looper while the app's threads finish. JUnit runs these @Before and @After methods
 * around the subclasses' own, so a subclass's setUp can already use server and app.
 */
package com.lanrivo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hyt.HytServer;

/** The app and the HYT stand-in server on a free loopback port for each test, and waits on the app's threads. */
abstract class TestSupport {
	protected HytServer server;
	protected CameraApp app;

	@Before
	public void startServer() throws Exception {
		// savedLogin reads the chosen port back through getPort.
		server = new HytServer(new File("stubs/hytserver/hyt-data.txt"), 0);
		// The cast fails unless the test application is a CameraApp.
		app = (CameraApp) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Builds a new row view on each call, with no view to reuse.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Points the login's saved ip/port setting at the server and saves a user to log in as. */
	static void savedLogin(Context context, HytServer server, String user, String password, boolean autologin) {
		// commit writes before returning, so an activity set up right after reads the new values.
		context.getSharedPreferences("hyt_camera", Context.MODE_PRIVATE).edit()
				.putString("ip", "127.0.0.1").putInt("port", server.getPort())
				.putString("user", user).putString("password", password)
				.putBoolean("autologin", autologin).commit();
	}

	/** Logs in (as admin unless a user is given) through LoginActivity; returns the intent it starts. */
	static Intent login(Context context, HytServer server) throws InterruptedException {
		return login(context, server, "admin", "123456");
	}

	static Intent login(Context context, HytServer server, String user, String password) throws InterruptedException {
		savedLogin(context, server, user, password, true);
		final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Peek leaves the intent queued for the line below.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Starts the activity an app intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component; with the unchecked cast, a wrong target type fails only at
		// the caller's assignment.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// The intent is passed on so the activity sees its extras; setup runs create, start and
		// resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until the condition holds (the app's HTTP calls run on threads). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checks before each sleep, so a condition already true costs no wait; at most 1000 rounds
		// of 10 ms, about ten seconds plus idling.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, since the last idle may have made it true.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
