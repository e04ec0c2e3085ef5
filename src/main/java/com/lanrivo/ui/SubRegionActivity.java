/*
 * Lists the sub-region names held by the app object. On a tap, it filters the full camera list
 * down to the names of the cameras in that sub-region. The names are handed over through
 * CameraApp.setCamList before MainTabActivity starts, with the extra set so that no tab bar shows.
 */
package com.lanrivo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrivo.camera.adapter.SubRegionAdapter;
import com.lanrivo.camera.bean.HytCameraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-regions of the region tapped in Frament_RegionList; a tap opens that sub-region's
 * cameras.
 */
public class SubRegionActivity extends BaseActivity {
	private ListView subRegionLV = null;
	private CameraApp cameraApp = null;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_subregion);
		subRegionLV = (ListView) findViewById(R.id.lv_subregion);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		cameraApp = (CameraApp) getApplication();
		// Final so that the click listener below can index it by the tapped position.
		final List<String> subList = cameraApp.getSubList();
		subRegionLV.setAdapter(new SubRegionAdapter(this, subList));
		subRegionLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<String> camList = new ArrayList<String>();
				for (HytCameraInfo ca : cameraApp.getCameraInfoList()) {
					// The tapped name is mapped through getMapSubId to an ID, and each camera's ID
					// is compared with it. Example: if the tapped name maps to S22, only cameras
					// whose subRegionID is S22 are kept.
					if (ca.getSubRegionID().equals(cameraApp.getMapSubId().get(subList.get(position)))) {
						camList.add(ca.getCameraName());
					}
				}
				// This replaces any earlier list, so the camera screen sees only the sub-region
				// tapped last.
				cameraApp.setCamList(camList);
				Intent intent = new Intent(SubRegionActivity.this, MainTabActivity.class);
				intent.putExtra("isShowTabHost", false);
				startActivity(intent);
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
