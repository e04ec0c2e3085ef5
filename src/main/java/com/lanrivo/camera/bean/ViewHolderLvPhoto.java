/*
 * Holds a text label and a photo grid for one row.
 */
package com.lanrivo.camera.bean;

import android.widget.GridView;
import android.widget.TextView;

public class ViewHolderLvPhoto {
	public TextView lv_tv_photo;
	public GridView lv_gv_photo;
}
