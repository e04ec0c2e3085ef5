/*
 * Lists media groups by name, and each row holds a nested grid of that group's media. Every
 * getView call builds a fresh grid adapter for its row and keeps only the most recent one in a
 * field. notifyDataSetChanged refreshes this list and then forwards to that one grid adapter.
 */
package com.lanrivo.camera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrivo.camera.bean.MediaInfo;
import com.lanrivo.camera.bean.ViewHolderLvPhoto;
import com.lanrivo.ui.R;

import java.util.HashMap;
import java.util.List;

public class PhotoListViewAdapter extends BaseAdapter {

	private Context context = null;
	private List<String> gNameList = null;
	private HashMap<String, List<MediaInfo>> mGroupMap = null;
	private PhotoGridViewAdapter gridViewAdapter;

	public PhotoListViewAdapter(Context context, List<String> gNameList,
			HashMap<String, List<MediaInfo>> mGroupMap) {
		this.context = context;
		this.gNameList = gNameList;
		this.mGroupMap = mGroupMap;
	}

	@Override
	public int getCount() {
		return gNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return gNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the grid adapter built by the latest getView call is refreshed; grids in other rows
	 * keep their adapters until those rows are bound again.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		if (gridViewAdapter != null)
			gridViewAdapter.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderLvPhoto viewHolder;
		// The holder is put in the tag after the branch, so new and reused rows both get it.
		if (convertView == null) {
			viewHolder = new ViewHolderLvPhoto();
			convertView = View.inflate(context, R.layout.item_lv_photo, null);
			viewHolder.lv_tv_photo = (TextView) convertView
					.findViewById(R.id.item_photo_tv);
			viewHolder.lv_gv_photo = (GridView) convertView
					.findViewById(R.id.item_photo_gv);
		} else {
			viewHolder = (ViewHolderLvPhoto) convertView.getTag();
		}
		String groupName = gNameList.get(position);
		viewHolder.lv_tv_photo.setText(groupName);
		List<MediaInfo> mediaInfos = mGroupMap.get(groupName);
		convertView.setTag(viewHolder);
		viewHolder.lv_tv_photo.setTag(groupName);

		// Each new grid adapter also overwrites the application object's media list with this
		// group's list.
		gridViewAdapter = new PhotoGridViewAdapter(context, groupName,
				mediaInfos, mGroupMap);
		viewHolder.lv_gv_photo.setAdapter(gridViewAdapter);
		return convertView;
	}
}
