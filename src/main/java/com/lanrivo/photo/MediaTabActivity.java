/*
 * Shows two lists built on the same adapter type, one fed the app's photo groups and photo map,
 * the other the video groups and video map. Both adapters are created once in initData. After that
 * only visibility changes, so switching tabs reloads nothing. The tab headers and back button all
 * go through widgetClick.
 */
package com.lanrivo.photo;

import android.view.View;
import android.widget.ListView;

import com.lanrivo.camera.adapter.PhotoListViewAdapter;
import com.lanrivo.ui.BaseActivity;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;

/**
 * The media browser: the photo and the video groups that ImageScan found under VideoGo, a tab
 * each.
 */
public class MediaTabActivity extends BaseActivity {
	private ListView lvPhoto = null;
	private ListView lvVideo = null;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_media);
		lvPhoto = (ListView) findViewById(R.id.tab_lv_photo);
		lvVideo = (ListView) findViewById(R.id.tab_lv_videos);
		findViewById(R.id.tab_layout_photo).setOnClickListener(this);
		findViewById(R.id.tab_layout_video).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		CameraApp cameraApp = (CameraApp) getApplication();
		// The group list and its map come from the app object as a pair: the photo pair here and
		// the video pair below.
		lvPhoto.setAdapter(new PhotoListViewAdapter(this, cameraApp.getImgGroups(), cameraApp.getMapImgGroup()));
		lvVideo.setAdapter(new PhotoListViewAdapter(this, cameraApp.getVidGroups(), cameraApp.getMapVidGroup()));
		showTab(true);
	}

	/**
	 * true shows photos and false shows videos. The hidden list is set to GONE, so the two lists
	 * are never visible together and the hidden one takes no space. The header selection follows
	 * the same flag.
	 */
	private void showTab(boolean photo) {
		lvPhoto.setVisibility(photo ? View.VISIBLE : View.GONE);
		lvVideo.setVisibility(photo ? View.GONE : View.VISIBLE);
		findViewById(R.id.tab_tv_photo).setSelected(photo);
		findViewById(R.id.tab_tv_video).setSelected(!photo);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tab_layout_photo:
			showTab(true);
			break;
		case R.id.tab_layout_video:
			showTab(false);
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
