/*
 * A worker thread walks the folder tree with mediaScanning, which fills mGroupMap and
 * groupNameList. The thread then drops names that are not numbers, sorts the rest through sort,
 * and posts to the UI thread to build the PhotoListViewAdapter and dismiss the progress dialog.
 * The two collections and width are shared by onCreate, the worker thread and mediaScanning, so
 * width must be set before the thread starts.
 */
package com.lanrivo.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lanrivo.camera.adapter.PhotoListViewAdapter;
import com.lanrivo.camera.bean.MediaInfo;
import com.lanrivo.camera.util.ThumbnailUtil;
import com.lanrivo.camera.util.Tools;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists images and videos found under VideoGo on external storage, grouped by the name of each
 * file's parent folder when that is a number, with the largest-numbered group first.
 */
public class MyPhontoActivity extends Activity {

	/**
	 * Group numbers parsed from groupNameList, sorted in place into descending order and then
	 * written back into groupNameList.
	 */
	private int[] groups;
	private PhotoListViewAdapter listViewAdapter;
	/**
	 * Maps a folder name to its media in scan order. A key is added only with the first file of
	 * that folder that gets a thumbnail, and non-numeric keys stay here after filtering.
	 */
	private HashMap<String, List<MediaInfo>> mGroupMap = new HashMap<String, List<MediaInfo>>();
	private ListView lvPhotos = null;
	private List<String> groupNameList = new ArrayList<String>();
	private CameraApp cameraApp;
	/**
	 * Screen width in pixels; mediaScanning makes thumbnails of width / 3 on each side.
	 */
	int width;
	private ProgressDialog mProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.windowNoTitle(MyPhontoActivity.this);
		setContentView(R.layout.activity_my_photos);
		lvPhotos = (ListView) findViewById(R.id.lv_photo);
		ImageButton backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		String sdPath = Environment.getExternalStorageDirectory() + "/VideoGo";
		File file = new File(sdPath);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// For example, a 1080-pixel-wide screen gives 360 by 360 thumbnails.
		width = metric.widthPixels;

		cameraApp = (CameraApp) getApplication();
		cameraApp.setScreenWidth(width);
		mProgressDialog = ProgressDialog.show(MyPhontoActivity.this, null, "正在加载...");

		// The scan and its thumbnails run off the main thread; the list is filled on it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mediaScanning(file);
				// Only plainly numbered folders are groups, as in ImageScan.
				for (int i = groupNameList.size() - 1; i >= 0; i--) {
					// The pattern allows "0" or one to nine digits with no leading zero, so
					// parseInt below cannot overflow: "42" stays, while "042", "abc" and
					// "1234567890" are removed. Walking backwards keeps each removal from skipping
					// the element after it.
					if (!groupNameList.get(i).matches("0|[1-9]\\d{0,8}")) {
						groupNameList.remove(i);
					}
				}
				// group folder names are numeric; sort them in descending order
				groups = new int[groupNameList.size()];
				for (int i = 0; i < groupNameList.size(); i++) {
					groups[i] = Integer.parseInt(groupNameList.get(i));
				}
				sort(groups);
				// Leading zeros were filtered out, so groups[j] + "" gives back exactly the
				// original folder name, and each name still matches its key in mGroupMap.
				groupNameList.clear();
				for (int j = 0; j < groups.length; j++) {
					groupNameList.add(groups[j] + "");
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listViewAdapter = new PhotoListViewAdapter(MyPhontoActivity.this, groupNameList, mGroupMap);
						lvPhotos.setAdapter(listViewAdapter);
						if (mProgressDialog != null) 
						{
							mProgressDialog.dismiss();
						}
					}
				});
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A scan that ends after this finds no dialog left to dismiss.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Sorts in place into descending order by swapping whenever a later element is larger. Example
	 * [3, 10, 7]: i=0 swaps with 10, giving [10, 3, 7]; i=1 swaps 3 and 7, giving [10, 7, 3].
	 * Empty and one-element arrays are left as they are.
	 */
	public void sort(int[] args) {
		int temp;
		for (int i = 0; i < args.length - 1; i++) {
			for (int j = i + 1; j < args.length; j++) {
				if (args[i] < args[j]) {
					temp = args[j];
					args[j] = args[i];
					args[i] = temp;
				}
			}
		}
	}

	/**
	 * Recurses depth-first. list() returns null for a missing folder or a non-directory, which
	 * adds nothing. Directories whose name contains "thumbnails" are not entered.
	 */
	public void mediaScanning(File folder) {
		String[] filenames = folder.list();
		if (filenames != null) {
			for (String name : filenames) {
				File file = new File(folder, name);
				if (file.isDirectory()) {
					if (!name.contains("thumbnails")) {
						mediaScanning(file);
					}
				} else {
					String filePath = file.getAbsolutePath();
					// Only the immediate parent's name is used, so two folders with the same name
					// at different depths merge into one group.
					String fileGroup = new File(filePath).getParentFile().getName();
					// Suffix tests are case-sensitive, so a file ending in ".JPG" is skipped.
					if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")
							|| filePath.endsWith(".png")) {
						MediaInfo mediaInfo = new MediaInfo();
						mediaInfo.setMediaPath("file://" + filePath);
						Bitmap bitmap = ThumbnailUtil.GetImageThumbnail(filePath, width / 3, width / 3);
						mediaInfo.setThumbnail(bitmap);
						mediaInfo.setImage(true);
						// A file whose thumbnail comes back null is left out completely.
						if (bitmap != null) 
						{
							if (!mGroupMap.containsKey(fileGroup)) 
							{
								List<MediaInfo> childList = new ArrayList<MediaInfo>();
								childList.add(mediaInfo);
								mGroupMap.put(fileGroup, childList);
								groupNameList.add(fileGroup);
							} else {
								mGroupMap.get(fileGroup).add(mediaInfo);
							}
						}
					} 
					else if (filePath.endsWith("mp4") || filePath.endsWith("avi")
							|| filePath.endsWith("flv") || filePath.endsWith("mkv")
							|| filePath.endsWith("rmvb") || filePath.endsWith("rm")) 
					{
						MediaInfo mediaInfo = new MediaInfo();
						mediaInfo.setMediaPath("file://" + filePath);
						Bitmap bitmap = ThumbnailUtil.GetVideoThumbnail(filePath, width / 3, width / 3);
						mediaInfo.setThumbnail(bitmap);
						mediaInfo.setImage(false);
						if (bitmap != null) 
						{
							if (!mGroupMap.containsKey(fileGroup)) 
							{
								List<MediaInfo> childList = new ArrayList<MediaInfo>();
								childList.add(mediaInfo);
								mGroupMap.put(fileGroup, childList);
								groupNameList.add(fileGroup);
							} else {
								mGroupMap.get(fileGroup).add(mediaInfo);
							}
						}
					}
				}
			}

		}

	}

}
