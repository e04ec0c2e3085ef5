/*
 * Stand-in for the Ezviz SDK's player. The video cloud and its cameras can't be had here, and this
 * is no renderer: it draws nothing on the surface. It answers from its own state, to the caller's
 * Handler: no access token (no login) or no camera id gives MSG_PLAY_FAIL, else MSG_PLAY_SUCCESS.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class EzvizPlayer {
	public static final int MSG_PLAY_SUCCESS = 1;
	public static final int MSG_PLAY_FAIL = 2;

	private final Handler mHandler;
	private boolean mPlaying = false;

	public EzvizPlayer(Handler handler) {
		mHandler = handler;
	}

	/** Live view of the camera on the surface. */
	public void startRealPlay(String cameraId, SurfaceHolder holder) {
		start(cameraId);
	}

	public void stopRealPlay() {
		mPlaying = false;
	}

	/** Playback of the camera's recordings from startTime to stopTime on the surface. */
	public void startPlayback(String cameraId, SurfaceHolder holder, Calendar startTime, Calendar stopTime) {
		start(cameraId);
	}

	public void stopPlayback() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	private void start(String cameraId) {
		String accessToken = EzvizAPI.getInstance().getAccessToken();
		mPlaying = accessToken != null && !accessToken.isEmpty() && cameraId != null && !cameraId.isEmpty();
		mHandler.sendEmptyMessage(mPlaying ? MSG_PLAY_SUCCESS : MSG_PLAY_FAIL);
	}
}
