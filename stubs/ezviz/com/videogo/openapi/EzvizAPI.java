/*
 * Stand-in for the Ezviz Open SDK's entry point (com.videogo.openapi.EzvizAPI). The SDK's video
 * cloud and devices can't be had here: this keeps the app key, server addresses and access token
 * the app hands in, sets up the image loader, and names each camera's cached snapshot file.
 */
package com.videogo.openapi;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.videogo.universalimageloader.core.ImageLoader;

import java.io.File;

public class EzvizAPI {
	private static EzvizAPI sInstance = null;
	private Application mApplication;
	private String mAppKey;
	private String mApiUrl;
	private String mWebUrl;
	private String mAccessToken;

	public static void init(Application application, String appKey) {
		sInstance = new EzvizAPI();
		sInstance.mApplication = application;
		sInstance.mAppKey = appKey;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
	}

	public static EzvizAPI getInstance() {
		return sInstance;
	}

	public void setServerUrl(String apiUrl, String webUrl) {
		mApiUrl = apiUrl;
		mWebUrl = webUrl;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/** The camera's snapshot file in the app's cache folder; it exists once a snapshot was kept. */
	public String getSnapshotPath(String cameraId) {
		return new File(mApplication.getCacheDir(), "snapshot/" + cameraId + ".jpg").getAbsolutePath();
	}
}
