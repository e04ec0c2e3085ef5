/*
 * Stand-in for the Ezviz SDK's copy of Universal Image Loader: hands on to the served
 * com.nostra13.universalimageloader library.
 */
package com.videogo.universalimageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.videogo.universalimageloader.core.assist.FailReason;
import com.videogo.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
	private static ImageLoader sInstance = null;

	public static synchronized ImageLoader getInstance() {
		if (sInstance == null) {
			sInstance = new ImageLoader();
		}
		return sInstance;
	}

	/**
	 * Unlike the library, which uses defaults when the options or the listener are null, this
	 * overload fails at once on null options and fails on the first callback when the listener is
	 * null.
	 */
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			final ImageLoadingListener listener) {
		displayImage(uri, imageView, options.options,
				new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
					public void onLoadingStarted(String imageUri, View view) {
						listener.onLoadingStarted(imageUri, view);
					}

					public void onLoadingFailed(String imageUri, View view,
							com.nostra13.universalimageloader.core.assist.FailReason failReason) {
						listener.onLoadingFailed(imageUri, view,
								new FailReason(failReason.getType(), failReason.getCause()));
					}

					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						listener.onLoadingComplete(imageUri, view, loadedImage);
					}

					public void onLoadingCancelled(String imageUri, View view) {
						listener.onLoadingCancelled(imageUri, view);
					}
				});
	}
}
