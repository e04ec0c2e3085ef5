/*
 * Makes small fixed-size bitmaps from image or video files. Each method loads a reduced bitmap,
 * then crops and scales it to the requested width and height and returns the new bitmap.
 */
package com.lanrivo.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class ThumbnailUtil {
	//视频缩略图
	public static Bitmap GetVideoThumbnail(String filePath,int width,int height){
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND); 
		Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        if(bitmap!=null){
        	bitmap.recycle();
        }
		return newBitmap;
	}
	
	//图片Bitmap，剪切固定像素大小
	public static Bitmap GetImageThumbnail(String imagePath, int width, int height)
	{ 
		BitmapFactory.Options options = new BitmapFactory.Options();
	    // Decodes at a quarter of each dimension, e.g. a 4000x3000 photo loads as 1000x750 before
	    // cropping.
	    options.inSampleSize=4;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
		if(bitmap!=null){
			bitmap.recycle();
        }
		return newBitmap;
	}
}
