/*
 * Static helpers for window setup, network checks, sorting folder numbers in descending order, and
 * deleting single files.
 */
package com.lanrivo.camera.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lanrivo.camera.bean.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Tools {
	/**
	 * 去标题栏全屏
	 * @param activity
	 */
	public static void windowNoTitle(Activity activity){
		// 设置窗口没有标题栏
		activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// requestFeature must run before the activity sets its content view, so this must be
		// called early in onCreate.
		windowFullScreen(activity);
	}
	
	public static List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();
	public static void windowFullScreen(Activity activity){
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
}
	/**
	 * 检查是否连接网络
	 * @param context
	 * @return
	 */
	public static boolean isConnectInternet(Context context) {
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, and the method then returns false.
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 冒泡排序算法（降序）
	 * @param numbers
	 */
	public static void sortBubble(int[] numbers){
		// Each pass puts the largest remaining value at index i by swapping, e.g. 3,10,7 becomes
		// 10,3,7 and then 10,7,3.
		for(int i=0;i<numbers.length-1;i++){
			for(int j=i+1;j<numbers.length;j++){
				if(numbers[i]<numbers[j])
				{
					int temp=numbers[j];
					numbers[j]=numbers[i];
					numbers[i]=temp;
					
				}
			}
		}
	}
	/**
	 * 删除-文件 /文件夹- 判断是否为文件夹，暂时默认只删除文件
	 * @param filePath
	 * @return flag
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		Log.i("lan", "文件是否存在：："+file.exists());
		boolean isSucced = false;
			// Directories are never deleted and return false; for a file the result is that of
			// File.delete, which is also false when the file is absent.
			if(file.isDirectory()){
				isSucced = false;
			} else {
				//删除文件
				isSucced = file.delete();
			}
		return isSucced;
	}
}
