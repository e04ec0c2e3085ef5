/*
 * Tests the region and sub-region navigation that leads to camera lists, with the data in
 * stubs/hytserver/hyt-data.txt as served after login. A region with one sub-region opens its
 * cameras directly in a MainTabActivity with the tab bar hidden, while one with two opens a
 * SubRegionActivity first. The tests also check each camera's online state, icon loading, that a
 * camera list holds only the chosen sub-region's cameras, and the rows on the settings tab.
 */
package com.lanrivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RegionsTest extends TestSupport {

	/**
	 * Compares icons by the resource they were made from rather than by drawable object.
	 */
	private static int imageRes(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void regionWithOneSubRegionOpensItsCameras() throws Exception {
		TabCameraActivity tabs = TestSupport.start(TestSupport.login(app, server));
		ListView regions = (ListView) tabs.findViewById(R.id.lv_region);
		assertEquals(2, regions.getAdapter().getCount());
		assertEquals("东区", text(row(regions, 0), R.id.tv_region));
		assertEquals("西区", text(row(regions, 1), R.id.tv_region));

		shadowOf(regions).performItemClick(0);
		Intent intent = shadowOf(tabs).getNextStartedActivity();
		// Default true, so a missing extra also fails; the camera screen must be told to hide its
		// tab bar.
		assertFalse(intent.getBooleanExtra("isShowTabHost", true));
		// The click fills the app's name-to-id map before the camera screen starts.
		assertEquals("CAM1002", app.getMapCamId().get("停车场"));
		MainTabActivity cameras = TestSupport.start(intent);
		assertEquals(View.GONE, cameras.findViewById(android.R.id.tabs).getVisibility());
		ListView list = (ListView) cameras.findViewById(R.id.lv_camera);
		assertEquals(2, list.getAdapter().getCount());
		final View online = row(list, 0);
		View offline = row(list, 1);
		assertEquals("大门", text(online, R.id.tv_camera));
		assertEquals("停车场", text(offline, R.id.tv_camera));
		// Online and offline rows differ in their state icon and in whether live view can be
		// started.
		assertEquals(R.drawable.online_iocn, imageRes(online, R.id.item_state_tv));
		assertEquals(R.drawable.online_no_iocn, imageRes(offline, R.id.item_state_tv));
		assertTrue(online.findViewById(R.id.btn_realplayer).isEnabled());
		assertFalse(offline.findViewById(R.id.btn_realplayer).isEnabled());
		// The snapshot icon is set later, so the test idles until it appears.
		TestSupport.waitFor(() -> ((ImageView) online.findViewById(R.id.item_icon)).getDrawable() != null);
		assertEquals(64, ((ImageView) online.findViewById(R.id.item_icon)).getDrawable().getIntrinsicWidth());
		// A one-element array so the anonymous observer can count; building a row again must not
		// call notifyDataSetChanged, or the count would rise.
		final int[] changes = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		row(list, 0);
		assertEquals(0, changes[0]);
	}

	@Test
	public void subRegionNameInTwoRegionsOpensOnlyItsOwnCameras() throws Exception {
		// Logs in as another user whose password holds '/' and '?', which must reach the server
		// unchanged for the login to pass. Both of this user's regions have a sub-region of the
		// same name, and each must list only its own camera.
		TabCameraActivity tabs = TestSupport.start(TestSupport.login(app, server, "zhang", "pa/ss?1"));
		ListView regions = (ListView) tabs.findViewById(R.id.lv_region);
		shadowOf(regions).performItemClick(0);
		ListView list = (ListView) TestSupport.start(shadowOf(tabs).getNextStartedActivity()).findViewById(R.id.lv_camera);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("南门", text(row(list, 0), R.id.tv_camera));

		// The second region goes through SubRegionActivity, while the first opened its cameras
		// directly.
		shadowOf(regions).performItemClick(1);
		SubRegionActivity subRegions = TestSupport.start(shadowOf(tabs).getNextStartedActivity());
		shadowOf((ListView) subRegions.findViewById(R.id.lv_subregion)).performItemClick(0);
		list = (ListView) TestSupport.start(shadowOf(subRegions).getNextStartedActivity()).findViewById(R.id.lv_camera);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("北门", text(row(list, 0), R.id.tv_camera));
	}

	@Test
	public void regionWithTwoSubRegionsOpensSubRegionsThenCameras() throws Exception {
		TabCameraActivity tabs = TestSupport.start(TestSupport.login(app, server));
		shadowOf((ListView) tabs.findViewById(R.id.lv_region)).performItemClick(1);
		SubRegionActivity subRegions = TestSupport.start(shadowOf(tabs).getNextStartedActivity());
		ListView subs = (ListView) subRegions.findViewById(R.id.lv_subregion);
		assertEquals(2, subs.getAdapter().getCount());
		assertEquals("西区仓库", text(row(subs, 0), R.id.tv_subregion));
		assertEquals("西区办公楼", text(row(subs, 1), R.id.tv_subregion));

		// Picking the second sub-region lists only its camera, and the app's camera list is
		// replaced by that single name, not added to.
		shadowOf(subs).performItemClick(1);
		MainTabActivity cameras = TestSupport.start(shadowOf(subRegions).getNextStartedActivity());
		ListView list = (ListView) cameras.findViewById(R.id.lv_camera);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("大厅", text(row(list, 0), R.id.tv_camera));
		assertEquals(Arrays.asList("大厅"), app.getCamList());

		subRegions.findViewById(R.id.back).performClick();
		assertTrue(subRegions.isFinishing());
	}

	@Test
	public void settingsTabShowsItsRows() throws Exception {
		TabCameraActivity tabs = TestSupport.start(TestSupport.login(app, server));
		((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// The tab switch is a fragment transaction; idling puts the settings rows in place.
		// isShown below needs each row and every ancestor visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("修改密码", ((TextView) tabs.findViewById(R.id.set_password_tv)).getText().toString());
		for (int id : new int[] {R.id.set_about_company_tv, R.id.set_photo_tv, R.id.set_logout_tv, R.id.set_exit_app_tv}) {
			assertTrue(tabs.findViewById(id).isShown());
		}
	}
}
