/*
 * Reads the chosen camera from the app object and builds an EzvizPlayer whose handler turns its
 * result message into the tip text. Live play starts in onStart and stops in onStop. Each return
 * to the foreground therefore starts a fresh play with the loading tip shown again.
 */
package com.lanrivo.ui.realplay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.camera.bean.HytCameraInfo;
import com.lanrivo.ui.BaseActivity;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;
import com.videogo.openapi.EzvizPlayer;

/**
 * Live view of the camera chosen in the camera list (CameraApp.getCameraInfo()). Play runs while
 * the screen is started; back stops it and finishes.
 */
public class RealPlayActivity extends BaseActivity {
	private TextView mTipTv = null;
	private SurfaceView mSurfaceView = null;
	private HytCameraInfo mCameraInfo = null;
	private EzvizPlayer mPlayer = null;

	@Override
	protected void initView() {
		setContentView(R.layout.realplay_page);
		mTipTv = (TextView) findViewById(R.id.realplay_tip_tv);
		mSurfaceView = (SurfaceView) findViewById(R.id.realplay_sv);
		findViewById(R.id.realplay_back_btn).setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		mCameraInfo = ((CameraApp) getApplication()).getCameraInfo();
		((TextView) findViewById(R.id.realplay_title_tv)).setText(mCameraInfo.getCameraName());
		// Created on the main thread, so the player's result is handled on the UI thread where
		// views may change.
		mPlayer = new EzvizPlayer(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Any message other than success counts as failure, and the tip stays shown with
				// the failure text.
				if (msg.what == EzvizPlayer.MSG_PLAY_SUCCESS) {
					mTipTv.setVisibility(View.GONE);
				} else {
					mTipTv.setText(R.string.realplay_play_fail);
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reset on every start, because a success on an earlier start hid the tip.
		mTipTv.setText(R.string.realplay_loading);
		mTipTv.setVisibility(View.VISIBLE);
		mPlayer.startRealPlay(mCameraInfo.getCameraId(), mSurfaceView.getHolder());
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlayer.stopRealPlay();
	}

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.realplay_back_btn) {
			mPlayer.stopRealPlay();
			// finish leads on to onStop, which calls stopRealPlay once more.
			finish();
		}
	}
}
