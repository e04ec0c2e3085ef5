/*
 * Builds a FragmentTabHost in onCreate and lets addTabs choose the tabs, which a subclass may
 * override. setup runs before addTabs, because addTab needs the fragment manager and content
 * container that setup gives the host.
 */
package com.lanrivo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

import com.lanrivo.camera.util.HytActivityManager;
import com.lanrivo.camera.util.Tools;

/**
 * Tabs after login: the region list and the settings.
 */
public class TabCameraActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.windowNoTitle(this);
		setContentView(R.layout.activity_main);
		FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// MainTabActivity overrides this, and it runs inside onCreate.
		addTabs(tabHost);
		// Registered so that logout and exit in HytActivityManager also finish this screen.
		HytActivityManager.getInstance().pushOneActivity(this);
	}

	protected void addTabs(FragmentTabHost tabHost) {
		tabHost.addTab(tabHost.newTabSpec("region").setIndicator(getString(R.string.region_title_txt)),
				Frament_RegionList.class, null);
		addSetTab(tabHost);
	}

	/**
	 * Protected so that every tab screen adds the same settings tab.
	 */
	protected void addSetTab(FragmentTabHost tabHost) {
		tabHost.addTab(tabHost.newTabSpec("set").setIndicator("设置"),
				Fragment_Set.class, null);
	}
}
