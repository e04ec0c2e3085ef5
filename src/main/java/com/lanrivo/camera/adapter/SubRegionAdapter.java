/*
 * Shows sub-region names as single-text rows and reuses recycled rows through a holder kept in the
 * row's tag. getItem returns null and getItemId returns 0, so callers must take the chosen
 * sub-region from their own list by position.
 */
package com.lanrivo.camera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.camera.bean.ViewHolderRegionSub;
import com.lanrivo.ui.R;

import java.util.List;

public class SubRegionAdapter extends BaseAdapter {
	
	private Context context = null;
	private List<String> subList;

	public SubRegionAdapter(Context context, List<String> subList) {
		this.context = context;
		this.subList = subList;
	}

	@Override
	public int getCount() {
		//返回地区的数量
		return subList.size();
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
		ViewHolderRegionSub viewHolder;
		if(convertView == null) {
			viewHolder = new ViewHolderRegionSub();
			convertView =  View.inflate(context, R.layout.item_view_subregion, null);
			viewHolder.sub_name_tv = (TextView) convertView.findViewById(R.id.tv_subregion);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderRegionSub) convertView.getTag();
		}
		
		// The list is read at bind time, so edits to it show only when rows are bound again.
		viewHolder.sub_name_tv.setText(subList.get(position));
		return convertView;
	}
	
	
	
}
