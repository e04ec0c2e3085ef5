/*
 * Gathers the app's shared constants: server hosts and path fragments, a preferences file name, a
 * log tag, and the Handler message codes that worker classes send to their handlers.
 */
package com.lanrivo.camera.util;

/**
 * 封装通用常量
 *
 */
public class Common {
	public static final String WEB_URL = "https://auth.ys7.com";
	public static final String API_URL = "https://open.ys7.com";
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final int REQUEST_CODE = 1;
	/** ----------------- 服务器-------------------- */
	public static final String SP_FILE_NAME = "hyt_camera";
	public static final String TAG_CAM = "camera";
	public static final String URL_PARMS = "/srssrm/HYTCamera/HYTServer.dll/DataSnap/Rest/TSMCamera/";
	public static final String URL_PARMS_MAP = "/srssrm/HYTCamera/HYTServer.dll/HYTMap?userID=";
	public static final String URL_PARMS_MAP_IMG = "//srssrm/HYTCamera/HYTServer.dll/DataSnap/Rest/TSMCamera/GetSubRegionIDByPicName/";
	public static final String URL_PARMS_MAP_END = "&Operation=0";
	/**
	 * Sent by ImageScan once its scan has stored the grouped results in CameraApp.
	 */
	public static final int MEDIA_SCAN_OK = 0x4d;
	public static final int MSG_PSW_WHAT_OK = 2;
	public static final int MSG_PSW_WHAT_ERROR = 3;

	/** ----------------萤石api----------------------- */
	public static final int MSG_LOGIN_WHAT_OK = 2;
	/**
	 * These share the values 2 and 3 with the password codes above, so a handler that receives
	 * both kinds must tell them apart by other means.
	 */
	public static final int MSG_LOGIN_WHAT_ERROR = 3;
	public static final int MSG_GET_CAMERALIST_WHAT_OK = 4;
	public static final int MSG_GET_CAMERALIST_WHAT_ERROR = 5;
	public static final int MSG_MAP_WHAT_ERROR = 0;
	/** 地图数据初始化 */
	public static final int MSG_MAP_WHAT_OK = 1;

	

}
