/*
 * Holds one region-name TextView, read and written directly by callers.
 */
package com.lanrivo.camera.bean;

import android.widget.TextView;

/**
 * 自定义区域控件集合       
 *
 */
public class ViewHolderRegion {
	public TextView region_name_tv;
}
