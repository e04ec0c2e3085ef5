/*
 * Stand-in for the Ezviz SDK's copy of Universal Image Loader: the listener the served library's
 * calls are handed back to.
 */
package com.videogo.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.videogo.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {
	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	void onLoadingCancelled(String imageUri, View view);
}
