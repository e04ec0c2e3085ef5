/*
 * Scans a VideoGo folder on external storage for numerically named subfolders and groups their
 * pictures and videos by folder. scanImage starts a background thread that collects qualifying
 * folders into mapFiles. It then builds a MediaInfo with a thumbnail for each recognised file,
 * keeping only folders that have at least one usable item. Folder names are sorted as numbers,
 * largest first. The name lists and the folder-to-item maps are stored in CameraApp before
 * MEDIA_SCAN_OK is posted to the Handler.
 */
package com.lanrivo.camera.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanrivo.camera.bean.MediaInfo;
import com.lanrivo.ui.CameraApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageScan {
	private CameraApp cameraApp;
	private Handler mHandler;
	/**设置遍历为图片的文件夹名*/
	private List<String> imageNameList = null;
	/**设置遍历为视频的文件夹名*/
	private List<String> videoNameList = null;
	/**设置遍历的文件路径*/
	private String sdPath = Environment.getExternalStorageDirectory()+ "/VideoGo";
	/**设置初始文件夹File*/
	private File folder = null;
	private HashMap<String, List<MediaInfo>> mapImagesGroup = null;
	private HashMap<String, List<MediaInfo>> mapVideoGroup= null;
	/**设置文件夹名-Key，文件夹File-Value的Map集合*/
	private HashMap<String, File> mapFiles = new HashMap<String, File>();
	private int width;
	
	public ImageScan(CameraApp cameraApp, Handler mHandler) {
		this.mHandler = mHandler;
		this.cameraApp = cameraApp;
		//初始化文件夹路径
		folder = new File(sdPath);
		//初始化HashMap
		mapImagesGroup = new HashMap<String, List<MediaInfo>>();
		mapVideoGroup = new HashMap<String, List<MediaInfo>>();
		imageNameList = new ArrayList<String>();
		videoNameList = new ArrayList<String>();
		// Read once here; every thumbnail is width/4 pixels on each side, e.g. 270 for a
		// 1080-pixel screen.
		width = cameraApp.getScreenWidth();	
	}
	public void scanImage(){
		// 子线程遍历文件
		new Thread(new Runnable() {
			@Override
			public void run() {
				// list() returns null if the folder is missing or unreadable; then both name lists
				// stay empty and the message is still sent.
				String[] rootAllFiles = folder.list();
				List<Integer> imgParentList = new ArrayList<Integer>();
				List<Integer> vidParentList = new ArrayList<Integer>();
				if (rootAllFiles != null) {
					for (String parentName : rootAllFiles) {
						File file = new File(folder, parentName);
						if(file.isDirectory()){
							// Skips names containing lowercase "thumbnails", that word in any
							// case, "ImageCache" in any case, or any name that is not a plain number.
							if(parentName.contains("thumbnails") || "thumbnails".equalsIgnoreCase(parentName) || parentName.equalsIgnoreCase("ImageCache") || !parentName.matches("0|[1-9]\\d{0,8}")){
								continue;
							}
							// The regex admits 0 or at most nine digits with no leading zero, so
							// Integer.parseInt below cannot overflow: 999999999 fits in an int.
							mapFiles.put(parentName, file);
						} else {
							Log.i(Common.TAG_CAM, "新增异常文件－－"+file.getName());
						}
					}
					/*
					 * 子线程遍历获取SD卡所有图片视频的相对路径
					 * 获取哪些存储图片的文件夹和哪些存储视频的文件夹
					 */
					Iterator<Map.Entry<String, File>> iter = mapFiles.entrySet().iterator();
					while(iter.hasNext()){
						List<MediaInfo> imagesList  = new ArrayList<MediaInfo>();
						List<MediaInfo> videosList  = new ArrayList<MediaInfo>();
						Map.Entry<String, File> entry = iter.next();
						File filePath_value = entry.getValue();
						// The folder name serves as the group key and, parsed as an int, as the
						// sort value.
						String parentName = filePath_value.getName();
						if(filePath_value.isDirectory()){
							//1.1*相对路径为key*的遍历后的文件集合
							String[] groupAllFiles = filePath_value.list();
							for (String fileName : groupAllFiles) {
								String filePath = new File(filePath_value, fileName).getAbsolutePath();
								// Suffix checks here are case-sensitive, so a name ending in .JPG
								// matches neither branch and is skipped.
								if (filePath.endsWith(".jpg")
										|| filePath.endsWith(".jpeg")
										|| filePath.endsWith(".png")) {
									// 1.2*获取路径合法的用于显示的MediaInfo跟图片或视频
									MediaInfo mediaInfo = new MediaInfo();
									mediaInfo.setMediaPath("file://" + filePath);
									Bitmap bitmap = ThumbnailUtil.GetImageThumbnail(filePath, width/4, width/4);
									mediaInfo.setThumbnail(bitmap);
									mediaInfo.setImage(true);
									// A file whose thumbnail cannot be made is left out of its
									// group entirely.
									if (bitmap != null) {
										mediaInfo.setmGroupName(parentName);
										imagesList.add(mediaInfo);
									}
								} else if (filePath.endsWith(".mp4")|| filePath.endsWith(".mkv") || filePath.endsWith("rmvb")) {
									// 1.2*获取路径合法的用于显示的MediaInfo跟图片或视频
									MediaInfo mediaInfo = new MediaInfo();
									mediaInfo.setMediaPath("file://" + filePath);
									Bitmap bitmap = ThumbnailUtil.GetVideoThumbnail(filePath, width / 4, width / 4);
									mediaInfo.setThumbnail(bitmap);
									mediaInfo.setImage(false);
									if (bitmap != null) {
										mediaInfo.setmGroupName(parentName);
										videosList.add(mediaInfo);
									}
								}
							}
						}
						// Only non-empty groups get a key; a folder holding only videos appears in
						// the video lists alone.
						if(imagesList.size()>0){
							//1.3*设置主目录遍历后的文件夹集合-用来填充gridview标题
							imgParentList.add(Integer.parseInt(parentName));
							//1.4*设置主目录遍历后的相对路径Maphe-用来填充gridview内容
							mapImagesGroup.put(parentName, imagesList);
						}
						if(videosList.size()>0){
							vidParentList.add(Integer.parseInt(parentName));
							mapVideoGroup.put(parentName, videosList);
						}
						
					}
				}
				int[] images = new int[imgParentList.size()];
				int[] videos = new int[vidParentList.size()];
				for (int i = 0; i <imgParentList.size(); i++) {
					images[i] = imgParentList.get(i);
				}
				for (int i = 0; i <vidParentList.size(); i++) {
					videos[i] = vidParentList.get(i);
				}
				// Sorts in descending order, e.g. folders 5, 12 and 7 become 12, 7, 5. Converting
				// through int keeps the names intact, since they have no leading zeros.
				Tools.sortBubble(images);
				Tools.sortBubble(videos);
				for (int i = 0; i < images.length; i++) {
					imageNameList.add(images[i]+"");
				}
				for (int i = 0; i < videos.length; i++) {
					videoNameList.add(videos[i]+"");
				}	
				// Stored before the message below so the handler finds the data already in place.
				cameraApp.setImgGroups(imageNameList);
				cameraApp.setVidGroups(videoNameList);
				cameraApp.setMapImgGroup(mapImagesGroup);
				cameraApp.setMapVidGroup(mapVideoGroup);
				mHandler.sendMessage(Message.obtain(mHandler, Common.MEDIA_SCAN_OK));
			}
		}).start();
	}
}
