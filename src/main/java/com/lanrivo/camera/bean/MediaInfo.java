/*
 * Holds one media file for the browser and the pager. mediaPath is a URI string that the pager
 * parses, and isImage decides whether the pager builds a photo page or a video page.
 */
package com.lanrivo.camera.bean;

import android.graphics.Bitmap;

/**
 * A photo or video file under VideoGo: its "file://" path, thumbnail and group (folder) name.
 */
public class MediaInfo {
	/**
	 * For photos, the pager decodes the file at Uri.parse(mediaPath).getPath().
	 */
	private String mediaPath;
	private Bitmap thumbnail;
	private boolean isImage;
	private String mGroupName;

	public String getMediaPath() {
		return mediaPath;
	}

	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public boolean isImage() {
		return isImage;
	}

	public void setImage(boolean isImage) {
		this.isImage = isImage;
	}

	public void setmGroupName(String mGroupName) {
		this.mGroupName = mGroupName;
	}
}
