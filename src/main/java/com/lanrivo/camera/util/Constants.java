/*
 * Holds three string keys naming how a device is added: by scan, by manual input or by discovery.
 */
package com.lanrivo.camera.util;

public class Constants {
	/** 添加设备方式:字符串扫码 */
	public static final String ADD_DEVICE_SCAN = "ADD_DEVICE_SCAN";
	/** 添加设备方式:手动输入 */
	public static final String ADD_DEVICE_INPUT = "ADD_DEVICE_INPUT";
	/** 添加设备方式:设备自动发现 */
	public static final String ADD_DEVICE_DISCOVER = "ADD_DEVICE_DISCOVER";

}
