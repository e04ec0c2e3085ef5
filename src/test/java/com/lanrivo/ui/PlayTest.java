/*
 * Tests the live view and recording playback screens opened from a camera list. setUp logs in and
 * clicks the first region, which has a single sub-region, so a MainTabActivity listing its cameras
 * opens directly. The tests read each screen's private mPlayer by reflection. Its isPlaying is
 * true only when a non-empty access token and camera id were passed to start, and a stop call
 * clears it.
 */
package com.lanrivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.ui.realplay.RealPlayActivity;
import com.lanrivo.ui.remoteplayback.RemotePlayBackActivity;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.EzvizPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends TestSupport {
	private MainTabActivity cameras;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TabCameraActivity tabs = TestSupport.start(TestSupport.login(app, server));
		shadowOf((ListView) tabs.findViewById(R.id.lv_region)).performItemClick(0);
		cameras = TestSupport.start(shadowOf(tabs).getNextStartedActivity());
		list = (ListView) cameras.findViewById(R.id.lv_camera);
	}

	@Test
	public void playButtonOpensLiveViewAndBackStopsIt() throws Exception {
		// Row 0 is the online camera, whose live view button is enabled.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_realplayer).performClick();
		RealPlayActivity play = TestSupport.start(shadowOf(cameras).getNextStartedActivity());
		assertEquals("大门", text(play.getWindow().getDecorView(), R.id.realplay_title_tv));
		assertEquals(View.GONE, play.findViewById(R.id.realplay_tip_tv).getVisibility());
		// Reads the field by name, so renaming mPlayer in the activity breaks these tests.
		EzvizPlayer player = ReflectionHelpers.getField(play, "mPlayer");
		assertTrue(player.isPlaying());

		play.findViewById(R.id.realplay_back_btn).performClick();
		assertTrue(play.isFinishing());
		// Closing the screen must run a stop call, since that is what clears isPlaying.
		assertFalse(player.isPlaying());
	}

	@Test
	public void liveViewWithoutAccessTokenShowsFailure() {
		// Sets the camera directly instead of clicking, then drops the token the login set, so the
		// player's start answers MSG_PLAY_FAIL and the screen must show its failure tip.
		app.setCameraInfo(app.getCameraInfoList().get(0));
		EzvizAPI.getInstance().setAccessToken(null);
		RealPlayActivity play = Robolectric.setupActivity(RealPlayActivity.class);
		assertEquals(View.VISIBLE, play.findViewById(R.id.realplay_tip_tv).getVisibility());
		assertEquals(play.getString(R.string.realplay_play_fail), text(play.getWindow().getDecorView(), R.id.realplay_tip_tv));
		assertFalse(ReflectionHelpers.<EzvizPlayer>getField(play, "mPlayer").isPlaying());
	}

	@Test
	public void playbackButtonPlaysTodayAndBackStopsIt() throws Exception {
		// Row 1 is the offline camera; its playback button still opens playback, unlike its
		// disabled live view button.
		list.getAdapter().getView(1, null, list).findViewById(R.id.btn_remoteplayer).performClick();
		RemotePlayBackActivity playback = TestSupport.start(shadowOf(cameras).getNextStartedActivity());
		View view = playback.getWindow().getDecorView();
		assertEquals("停车场", text(view, R.id.title_text));
		String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
		// Playback starts at midnight of the current day; the end time is only checked to fall on
		// the same day.
		assertEquals(today + " 00:00:00", text(view, R.id.remoteplayback_begin_time_tv));
		assertTrue(text(view, R.id.remoteplayback_end_time_tv).startsWith(today));
		assertEquals(View.GONE, playback.findViewById(R.id.remoteplayback_tip_tv).getVisibility());
		EzvizPlayer player = ReflectionHelpers.getField(playback, "mPlayer");
		assertTrue(player.isPlaying());

		playback.findViewById(R.id.back).performClick();
		assertTrue(playback.isFinishing());
		assertFalse(player.isPlaying());
	}
}
