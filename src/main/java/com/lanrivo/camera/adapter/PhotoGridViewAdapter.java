/*
 * Fills a grid with thumbnails for one named group of media entries and overlays an icon on
 * videos. getCount reads the group map under the group name, while cells are drawn from the list
 * passed in, so the two are expected to be the same list. The application object holds the list
 * the pager shows. It is set at construction and set again on each tap, after which the pager
 * opens at the tapped index.
 */
package com.lanrivo.camera.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanrivo.camera.bean.MediaInfo;
import com.lanrivo.camera.bean.ViewHolderGvPhoto;
import com.lanrivo.photo.ImagePagerActivity;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;

import java.util.HashMap;
import java.util.List;

public class PhotoGridViewAdapter extends BaseAdapter {

	private Context context = null;
	private List<MediaInfo> mdInfoList = null;
	HashMap<String, List<MediaInfo>> mGroupMap;
	private String groupName;
	private CameraApp cameraApp;

	public PhotoGridViewAdapter(Context context, String groupName,
			List<MediaInfo> mdInfoList,
			HashMap<String, List<MediaInfo>> mGroupMap) {
		this.context = context;
		this.mdInfoList = mdInfoList;
		this.groupName = groupName;
		this.mGroupMap = mGroupMap;
		cameraApp = (CameraApp) context.getApplicationContext();
		cameraApp.setMediaInfos(mdInfoList);
	}

	/**
	 * groupName must be a key of the map; a missing key yields null and the size call throws.
	 */
	@Override
	public int getCount() {
		return mGroupMap.get(groupName).size();
	}

	@Override
	public Object getItem(int position) {
		return mGroupMap.get(groupName).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderGvPhoto viewHolderGvPhoto;
		if (convertView == null) {
			viewHolderGvPhoto = new ViewHolderGvPhoto();
			convertView = View.inflate(context, R.layout.item_gv_photo, null);
			viewHolderGvPhoto.gv_image_photo = (ImageView) convertView
					.findViewById(R.id.item_photo_iamge);
			viewHolderGvPhoto.gv_image_vedio = (ImageView) convertView
					.findViewById(R.id.item_vedio_iamge);
			convertView.setTag(viewHolderGvPhoto);
		} else {
			viewHolderGvPhoto = (ViewHolderGvPhoto) convertView.getTag();
		}
		// Indexes the constructor's list, not the map entry that getCount uses.
		MediaInfo m = mdInfoList.get(position);
		viewHolderGvPhoto.gv_image_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageSDCard(position);
			}
		});
		// Any exception while setting the thumbnail or overlay is printed, and the cell is still
		// returned, possibly with its recycled content.
		try {
			viewHolderGvPhoto.gv_image_photo.setImageBitmap(m.getThumbnail());
			if (!m.isImage()) {
				viewHolderGvPhoto.gv_image_vedio.setVisibility(View.VISIBLE);
			} else {
				viewHolderGvPhoto.gv_image_vedio.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * The list is set again here because a grid adapter built later may have replaced it on the
	 * application object since this one was created.
	 */
	private void imageSDCard(final int position) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		cameraApp.setMediaInfos(mdInfoList);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

}
