/*
 * Classifies a path as image or video by its lowercased suffix. Null, empty and the literal
 * "thumbnai" give false for both. Image suffixes include the dot but video suffixes do not, so any
 * name ending in those letters, such as one ending in rm, counts as a video.
 */
package com.lanrivo.camera.util;

public class MediaUtils {
	public static boolean isImage(String filePath){
		boolean isImage = false;
		if(filePath == null || "thumbnai".equals(filePath) || "".equals(filePath)){
			
		} else{
			filePath = filePath.toLowerCase();
			if((filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png"))){
				isImage = true;
			}
		}
		return isImage;
	}
	public static boolean isVideo(String filePath){
		boolean isVideo = false;
		if(filePath == null || "thumbnai".equals(filePath) || "".equals(filePath)){
			
		} else{
			filePath = filePath.toLowerCase();
			if(filePath.endsWith("mp4") || filePath.endsWith("avi") || filePath.endsWith("flv")
					|| filePath.endsWith("mkv") || filePath.endsWith("rmvb") || filePath.endsWith("rm")){
				isVideo = true;
			}
		}
		return isVideo;
	}
}
