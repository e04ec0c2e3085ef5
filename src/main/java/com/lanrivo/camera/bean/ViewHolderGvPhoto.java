/*
 * Holds two image views for one photo grid cell.
 */
package com.lanrivo.camera.bean;

import android.widget.ImageView;

public class ViewHolderGvPhoto {
	public ImageView gv_image_photo;
	public ImageView gv_image_vedio;
}
