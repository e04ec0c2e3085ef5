/*
 * Works like live view, except that onStart rebuilds the time range on every start: from midnight
 * today, local time, to the present moment. It shows both ends and asks EzvizPlayer to play that
 * range. A return to the foreground therefore extends the range to the new present and plays from
 * midnight again.
 */
package com.lanrivo.ui.remoteplayback;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.camera.bean.HytCameraInfo;
import com.lanrivo.ui.BaseActivity;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;
import com.videogo.openapi.EzvizPlayer;

import java.util.Calendar;

/**
 * Playback of today's recordings (00:00 to now) of the camera chosen in the camera list
 * (CameraApp.getCameraInfo()). Play runs while the screen is started; back stops it and finishes.
 */
public class RemotePlayBackActivity extends BaseActivity {
	private TextView mTipTv = null;
	private SurfaceView mSurfaceView = null;
	private HytCameraInfo mCameraInfo = null;
	private EzvizPlayer mPlayer = null;

	@Override
	protected void initView() {
		setContentView(R.layout.remote_playback_page);
		mTipTv = (TextView) findViewById(R.id.remoteplayback_tip_tv);
		mSurfaceView = (SurfaceView) findViewById(R.id.remoteplayback_sv);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		mCameraInfo = ((CameraApp) getApplication()).getCameraInfo();
		((TextView) findViewById(R.id.title_text)).setText(mCameraInfo.getCameraName());
		mPlayer = new EzvizPlayer(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == EzvizPlayer.MSG_PLAY_SUCCESS) {
					mTipTv.setVisibility(View.GONE);
				} else {
					mTipTv.setText(R.string.remoteplayback_fail);
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Calendar startTime = Calendar.getInstance();
		// Only hour, minute and second are reset. The milliseconds keep their current value, so
		// the start may be 00:00:00.437 rather than exactly midnight.
		startTime.set(Calendar.HOUR_OF_DAY, 0);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		// Example: opened at 14:05:30, the screen shows 00:00:00 and 14:05:30 of that day.
		Calendar stopTime = Calendar.getInstance();
		((TextView) findViewById(R.id.remoteplayback_begin_time_tv)).setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", startTime));
		((TextView) findViewById(R.id.remoteplayback_end_time_tv)).setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", stopTime));
		mTipTv.setText(R.string.realplay_loading);
		mTipTv.setVisibility(View.VISIBLE);
		// The same Calendar objects that were shown are passed on, so the labels match the range
		// requested.
		mPlayer.startPlayback(mCameraInfo.getCameraId(), mSurfaceView.getHolder(), startTime, stopTime);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlayer.stopPlayback();
	}

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.back) {
			mPlayer.stopPlayback();
			// finish leads on to onStop, which calls stopPlayback once more.
			finish();
		}
	}
}
