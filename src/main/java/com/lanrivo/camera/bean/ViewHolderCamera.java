/*
 * Plain holder of one camera row's widgets: a name label, two images and two buttons, read and
 * written directly.
 */
package com.lanrivo.camera.bean;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义控件集合       
 *
 */
public class ViewHolderCamera {
		public TextView camera_name_tv;
		public ImageView camera_imgview;
		public ImageView camera_state;
		public ImageButton play_btn;
		public ImageButton remoteplayer_btn;
		
}
