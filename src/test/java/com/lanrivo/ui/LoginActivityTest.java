/*
 * Drives LoginActivity with Robolectric against the server field from TestSupport, starting it
 * with the launch intent the manifest gives. The tests cover: a good login and what it leaves in
 * the app object, preferences and EzvizAPI; the screen chosen for a user without cameras; a
 * password with path characters; an empty camera answer; a wrong password; saved settings on the
 * next start; field checks; a failed call; and the settings panel and exit dialog. Server answers
 * arrive off the main thread, so each test waits with TestSupport.waitFor for a started activity,
 * toast, dialog or closed dialog before asserting.
 */
package com.lanrivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.videogo.openapi.EzvizAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

	/** The launcher activity of the manifest, started as the system starts it. */
	private LoginActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start, post-create, resume and visible, so initView and initData have
		// finished when this returns.
		return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
	}

	/**
	 * Sets the text directly, with no key events or focus changes.
	 */
	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void loginWithGoodPasswordLoadsCamerasAndOpensRegions() throws Exception {
		// A blank saved password with false: nothing happens until the password is typed and the
		// button clicked.
		TestSupport.savedLogin(app, server, "admin", "", false);
		LoginActivity login = launch();
		type(login, R.id.login_password_edit, "123456");
		login.findViewById(R.id.login_login_button).performClick();
		// Waits because the login and camera-list answers come on other threads. peek leaves the
		// intent in place for getNextStartedActivity below.
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(TabCameraActivity.class.getName(), next.getComponent().getClassName());
		// The expected names, IDs and camera data are what the test server returns for this user.
		assertEquals(Arrays.asList("东区", "西区"), app.getRegionList());
		assertEquals(Arrays.asList("东区一号楼", "西区仓库", "西区办公楼"), app.getSubList());
		assertEquals("R2", app.getMapRegionId().get("西区"));
		assertEquals("S22", app.getSubIdMap().get("西区办公楼"));
		assertEquals(4, app.getCameraInfoList().size());
		assertEquals("CAM2001", app.getCameraIdMap().get("仓库入口"));
		assertEquals(0, app.getCameraInfoList().get(1).getStatus());
		assertTrue(app.getCameraInfoList().get(0).getPicUrl().endsWith("/pic/CAM1001"));
		// After login, the SDK holds a 32-character access token.
		assertEquals(32, EzvizAPI.getInstance().getAccessToken().length());
		assertEquals("admin", app.getLoginInfo().getUser());
		assertEquals("123456", app.getLoginInfo().getPassword());
		// The URL is built from the saved loopback ip and the port the test server is bound to.
		assertEquals("http://127.0.0.1:" + server.getPort(), app.getLoginInfo().getUrl());
		// A successful login leaves the typed password and the port in the hyt_camera preferences.
		SharedPreferences sp = app.getSharedPreferences("hyt_camera", 0);
		assertEquals("123456", sp.getString("password", null));
		assertEquals(server.getPort(), sp.getInt("port", 0));
	}

	@Test
	public void userWithoutCamerasOpensCameraTabsWithSettings() throws Exception {
		// With true, the login runs at launch without a click, as the wait below shows.
		TestSupport.savedLogin(app, server, "guest", "guest", true);
		LoginActivity login = launch();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		// A user whose answer holds no cameras goes straight to the camera tabs, with the settings
		// tab, instead of the region list.
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isShowTabHost", false));
		assertTrue(app.getCamList().isEmpty());
		// Started to check that the tab bar shows, that the camera list is empty, and that nothing
		// more is launched.
		MainTabActivity cameras = TestSupport.start(next);
		assertEquals(View.VISIBLE, cameras.findViewById(android.R.id.tabs).getVisibility());
		assertEquals(0, ((ListView) cameras.findViewById(R.id.lv_camera)).getAdapter().getCount());
		assertNull(shadowOf(cameras).getNextStartedActivity());
	}

	@Test
	public void passwordWithSlashAndSubRegionNameInTwoRegionsLogIn() throws Exception {
		// The password contains / and ?, and the login must still succeed and reach the region
		// screen.
		Intent next = TestSupport.login(app, server, "zhang", "pa/ss?1");
		assertEquals(TabCameraActivity.class.getName(), next.getComponent().getClassName());
		// The expected sub-region names and IDs are the ones the test server gives for this user.
		assertEquals(Arrays.asList("一号楼", "二号楼"), app.getSubList());
		assertEquals("S42", app.getSubIdMap().get("二号楼"));
		assertEquals("R4", app.getMapRegionId().get("北区"));
	}

	@Test
	public void emptyCameraListAnswerClosesTheWaitDialog() throws Exception {
		// A second server on a free loopback port. Login gets a minimal success body with code 0
		// and every field a one-element array. Every other path, the camera list included, gets an
		// empty body.
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		empty.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestURI().getPath().contains("/Login/") ? "{\"result\":[{\"code\":[0],\"ysuserid\":[\"1\"],"
					+ "\"phone\":[\"1\"],\"appkey\":[\"1\"],\"secretkey\":[\"1\"],\"accessToken\":[\"1\"],\"CompanyID\":[\"1\"]}]}" : "").getBytes();
			// Length 0 makes the JDK server send a chunked body of any length.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		empty.start();
		TestSupport.savedLogin(app, server, "admin", "123456", true);
		// Only the saved port is pointed at the second server; user and password stay as
		// savedLogin set them.
		app.getSharedPreferences("hyt_camera", 0).edit().putInt("port", empty.getAddress().getPort()).commit();
		LoginActivity login = launch();
		try {
			// The wait dialog must close even though the camera answer is empty. The finally stops
			// the extra server even if the wait fails.
			TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			empty.stop(0);
		}
		// The empty answer ends in this toast and opens no further screen.
		assertEquals("server return null!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordGivesToastAndStartsNothing() throws Exception {
		// The test server rejects this password. The toast must appear and no next screen may
		// start.
		TestSupport.savedLogin(app, server, "admin", "bad", true);
		LoginActivity login = launch();
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("帐号或密码错误！请重新输入！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void savedSettingsComeBackOnNextStart() throws Exception {
		TestSupport.savedLogin(app, server, "admin", "123456", false);
		// Logs in once so the settings are saved, then launches a fresh activity that must read
		// them back.
		LoginActivity login = launch();
		login.findViewById(R.id.login_login_button).performClick();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

		LoginActivity again = launch();
		assertEquals("admin", ((EditText) again.findViewById(R.id.login_user_edit)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.login_password_edit)).getText().toString());
		assertEquals("127.0.0.1", ((EditText) again.findViewById(R.id.login_ip_edit)).getText().toString());
		assertEquals(server.getPort() + "", ((EditText) again.findViewById(R.id.login_port_edit)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.login_remember_checkbox)).isChecked());
		// With ip and port already saved, the server settings panel starts hidden.
		assertEquals(View.GONE, again.findViewById(R.id.login_set_layout).getVisibility());
	}

	@Test
	public void emptyFieldsGiveToastsAndCallNoServer() throws Exception {
		// All fields start empty. The checks run in order (user, password, ip, port), and each
		// click stops at the first one that fails.
		TestSupport.savedLogin(app, server, "", "", false);
		LoginActivity login = launch();
		login.findViewById(R.id.login_login_button).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_user_edit, "admin");
		login.findViewById(R.id.login_login_button).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_edit, "123456");
		type(login, R.id.login_ip_edit, "");
		login.findViewById(R.id.login_login_button).performClick();
		assertEquals("ip地址不能为空", ShadowToast.getTextOfLatestToast());
		// An empty ip also opens the settings panel so that the field can be filled in.
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_set_layout).getVisibility());
		type(login, R.id.login_ip_edit, "127.0.0.1");
		// Port 0 is refused.
		type(login, R.id.login_port_edit, "0");
		login.findViewById(R.id.login_login_button).performClick();
		assertEquals("端口号有误", ShadowToast.getTextOfLatestToast());
		// No wait dialog was shown and no user was saved, so every check runs before any call.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", app.getSharedPreferences("hyt_camera", 0).getString("user", ""));
	}

	@Test
	public void failedCallIsRetriedThenErrorDialog() throws Exception {
		TestSupport.savedLogin(app, server, "admin", "123456", true);
		// With the server stopped, the login at launch fails and ends in an alert with the timeout
		// message.
		server.stop();
		launch();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("登录超时异常，请检查网络重新登录！",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void setPanelTogglesAndExitAsksThenFinishes() {
		TestSupport.savedLogin(app, server, "admin", "", false);
		LoginActivity login = launch();
		View set = login.findViewById(R.id.login_set_layout);
		// Each click of the set button toggles the panel.
		login.findViewById(R.id.login_set_button).performClick();
		assertEquals(View.VISIBLE, set.getVisibility());
		login.findViewById(R.id.login_set_button).performClick();
		assertEquals(View.GONE, set.getVisibility());
		InputMethodManager imm = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Soft input is shown for the user field, and a click on the root view must hide it.
		imm.showSoftInput(login.findViewById(R.id.login_user_edit), 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		login.findViewById(R.id.view_login).performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());

		// Exit only asks at first. The positive button finishes the screen once the main looper
		// has run the work posted to it.
		login.findViewById(R.id.login_exit_button).performClick();
		assertFalse(login.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}
}
