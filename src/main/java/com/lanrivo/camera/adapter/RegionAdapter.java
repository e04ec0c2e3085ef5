/*
 * Shows region names as single-text rows and reuses recycled rows through a holder kept in the
 * row's tag. getItem returns null and getItemId returns 0, so callers must take the chosen region
 * from their own list by position.
 */
package com.lanrivo.camera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.camera.bean.ViewHolderRegion;
import com.lanrivo.ui.R;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
	
	
	private Context context = null;
	private List<String> regionList;

	public RegionAdapter(Context context, List<String> regionList) {
		this.context = context;
		this.regionList = regionList;
	}

	@Override
	public int getCount() {
		//返回地区的数量
		return regionList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//优化ListView
		ViewHolderRegion viewHolder;
		if(convertView == null) {
			viewHolder = new ViewHolderRegion();
			convertView =  View.inflate(context, R.layout.item_view_region, null);
			viewHolder.region_name_tv = (TextView) convertView.findViewById(R.id.tv_region);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderRegion) convertView.getTag();
		}
		
		// The list is read at bind time, so edits to it show only when rows are bound again.
		viewHolder.region_name_tv.setText(regionList.get(position));
		return convertView;
	}
	
	
	
}
