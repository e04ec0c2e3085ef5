/*
 * Holds one sub-region name TextView, read and written directly by callers.
 */
package com.lanrivo.camera.bean;

import android.widget.TextView;

/**
 * 自定义二级区域控件集合       
 *
 */
public class ViewHolderRegionSub {
	public TextView sub_name_tv;
}
