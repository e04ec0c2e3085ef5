/*
 * Tests the settings tab's rows. setUp saves admin with auto-login on, so LoginActivity logs in by
 * itself and starts TabCameraActivity, which is then switched to the settings tab. The password
 * tests change the user's password on the HytServer and check what login accepts afterwards; the
 * others cover a media scan whose screen is destroyed, the about screen, and which activities
 * logout and exit finish.
 */
package com.lanrivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
	/**
	 * Kept so the logout and exit test can see whether the login screen was finished.
	 */
	private LoginActivity login;
	private TabCameraActivity tabs;

	@Before
	public void setUp() throws Exception {
		TestSupport.savedLogin(app, server, "admin", "123456", true);
		login = Robolectric.setupActivity(LoginActivity.class);
		// No button is pressed: with autologin true the screen logs in and starts the tabs once
		// the server answers.
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		tabs = TestSupport.start(shadowOf(login).getNextStartedActivity());
		((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a settings row and takes the activity it started, or null if none.
	 */
	private Intent tap(int id) {
		tabs.findViewById(id).performClick();
		return shadowOf(tabs).getNextStartedActivity();
	}

	/**
	 * Fills the old, new and repeated password fields, then presses OK.
	 */
	private static void type(PasswordActivity activity, String oldPassword, String newPassword, String again) {
		((EditText) activity.findViewById(R.id.password_old_edit)).setText(oldPassword);
		((EditText) activity.findViewById(R.id.password_new_edit)).setText(newPassword);
		((EditText) activity.findViewById(R.id.password_again_edit)).setText(again);
		activity.findViewById(R.id.password_ok_btn).performClick();
	}

	@Test
	public void passwordChangeMakesTheNewPasswordTheLogin() throws Exception {
		final PasswordActivity password = TestSupport.start(tap(R.id.set_password_tv));
		// The user field comes filled from the saved login.
		assertEquals("admin", ((EditText) password.findViewById(R.id.psw_user_edit)).getText().toString());
		// The server checks the old password, so the toast comes later and the test waits for it.
		type(password, "wrong", "6543/21?", "6543/21?");
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("原密码错误！请重新输入！", ShadowToast.getTextOfLatestToast());
		type(password, "123456", "6543/21?", "6543/21?");
		TestSupport.waitFor(password::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// A successful change also stores the new password under the same preference key that
		// login reads.
		assertEquals("6543/21?", app.getSharedPreferences("hyt_camera", 0).getString("password", ""));

		// Cleared so the wait below sees only the toast from the next login.
		ShadowToast.reset();
		// Same server instance, so the change persists: the old password is now rejected and the
		// new one logs in.
		TestSupport.savedLogin(app, server, "admin", "123456", true);
		Robolectric.setupActivity(LoginActivity.class);
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("帐号或密码错误！请重新输入！", ShadowToast.getTextOfLatestToast());
		TestSupport.savedLogin(app, server, "admin", "6543/21?", true);
		final LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
	}

	/**
	 * The empty and mismatch toasts appear without waiting, so both checks run before any request.
	 * With the server stopped, the sleep and idle after the mismatch show no request went out,
	 * since a failed call would replace the toast. Only matching passwords reach the network,
	 * which then fails and leaves the screen open.
	 */
	@Test
	public void passwordChecksFieldsBeforeAnyServerCall() throws Exception {
		PasswordActivity password = TestSupport.start(tap(R.id.set_password_tv));
		type(password, "123456", "", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		server.stop();
		type(password, "123456", "654321", "654320");
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		type(password, "123456", "654321", "654321");
		TestSupport.waitFor(() -> "密码修改失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(password.isFinishing());
	}

	@Test
	public void mediaScanEndingAfterItsScreenIsGoneOpensNothing() throws Exception {
		// A new tab screen built without an intent; the app is still logged in from setUp.
		ActivityController<TabCameraActivity> controller = Robolectric.buildActivity(TabCameraActivity.class).setup();
		((FragmentTabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		controller.get().findViewById(R.id.set_photo_tv).performClick();
		// Destroyed right after the click, before the scan can finish.
		controller.pause().stop().destroy();
		// The app's video group map being set marks the scan as done; the sleep and idle then run
		// whatever it posted, and nothing may be started from the destroyed screen.
		TestSupport.waitFor(() -> app.getMapVidGroup() != null);
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void aboutOpensFromItsRowAndBackClosesIt() throws Exception {
		AboutCompayActivity about = TestSupport.start(tap(R.id.set_about_company_tv));
		assertFalse(about.isFinishing());
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void logoutLeavesTheLoginScreenAndExitFinishesAll() {
		// Logout finishes the tabs but leaves the login screen from setUp open.
		tabs.findViewById(R.id.set_logout_tv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
		assertFalse(login.isFinishing());

		TabCameraActivity tabsAgain = Robolectric.setupActivity(TabCameraActivity.class);
		((FragmentTabHost) tabsAgain.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Exit finishes every open screen, including the login screen this tab screen did not
		// start.
		tabsAgain.findViewById(R.id.set_exit_app_tv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabsAgain.isFinishing());
		assertTrue(login.isFinishing());
	}
}
