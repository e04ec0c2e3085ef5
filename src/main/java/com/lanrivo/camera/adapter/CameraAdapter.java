/*
 * Binds camera records to rows that show a name, an online or offline icon, a thumbnail and two
 * buttons. getView reuses recycled rows through a holder kept in the row's tag. It styles each row
 * from the camera's status, then loads the thumbnail through the shared image loader, preferring a
 * local snapshot file over the record's picture URL. Tapping the play button or the thumbnail
 * opens live playback, and the other button opens recorded playback. Both paths store the chosen
 * camera and the whole list on the application object, then start the activity from the adapter's
 * context.
 */
package com.lanrivo.camera.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.camera.bean.HytCameraInfo;
import com.lanrivo.camera.bean.ViewHolderCamera;
import com.lanrivo.camera.util.LogUtil;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;
import com.lanrivo.ui.realplay.RealPlayActivity;
import com.lanrivo.ui.remoteplayback.RemotePlayBackActivity;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.resp.CameraInfo;
import com.videogo.universalimageloader.core.DisplayImageOptions;
import com.videogo.universalimageloader.core.ImageLoader;
import com.videogo.universalimageloader.core.assist.FailReason;
import com.videogo.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraAdapter extends BaseAdapter {

	private Context context = null;
	private List<HytCameraInfo> cameraInfoList;
	private CameraApp cameraApp = null;
	/**
	 * Starts empty in the constructor; it is public, so callers reach it directly.
	 */
	public Map<String, CameraInfo> mExecuteItemMap = null;

	public CameraAdapter(Context context, CameraApp cameraApp,
			List<HytCameraInfo> cameraInfoList) {
		this.context = context;
		this.cameraInfoList = cameraInfoList;
		this.cameraApp = cameraApp;
		mImageLoader = ImageLoader.getInstance();
		mExecuteItemMap = new HashMap<String, CameraInfo>();
	}

	/**
	 * A singleton, so its caches are shared with every other user of the loader.
	 */
	private ImageLoader mImageLoader;
	/**
	 * Failures are only logged, so the view keeps whatever image it had. On success the bitmap is
	 * set and the view made visible, but only when the target is an ImageView and a bitmap was
	 * actually returned.
	 */
	private final ImageLoadingListener mImgLoadingListener = new ImageLoadingListener() {

		public void onLoadingStarted(String imageUri, View view) {
		}

		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			LogUtil.e("camera",
					"onLoadingFailed: " + failReason.toString());
		}

		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (view != null && view instanceof ImageView) {
				if (loadedImage != null) {
					ImageView imgView = (ImageView) view;
					imgView.setImageBitmap(loadedImage);
					imgView.setVisibility(View.VISIBLE);
				}
			}
		}

		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

	/**
	 * Clears only the in-memory cache; thumbnails stored on disk through the display options
	 * remain.
	 */
	public void clearImageCache() {
		mImageLoader.clearMemoryCache();
	}

	@Override
	public int getCount() {
		return cameraInfoList.size();
	}

	/**
	 * Positions outside 0 to count minus one give null instead of throwing; the HytCameraInfo
	 * elements are returned through their CameraInfo type.
	 */
	@Override
	public CameraInfo getItem(int position) {
		CameraInfo item = null;
		if (position >= 0 && getCount() > position)
			item = cameraInfoList.get(position);
		return item;
	}

	/**
	 * Always 0, so ids do not tell rows apart.
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 优化ListView
		final ViewHolderCamera viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolderCamera();
			convertView = View.inflate(context, R.layout.item_view_camera, null);
			viewHolder.camera_name_tv = (TextView) convertView
					.findViewById(R.id.tv_camera);
			viewHolder.play_btn = (ImageButton) convertView
					.findViewById(R.id.btn_realplayer);
			viewHolder.remoteplayer_btn = (ImageButton) convertView
					.findViewById(R.id.btn_remoteplayer);
			viewHolder.camera_state = (ImageView) convertView
					.findViewById(R.id.item_state_tv);
			viewHolder.camera_imgview = (ImageView) convertView
					.findViewById(R.id.item_icon);
			convertView.setTag(viewHolder); // 保存数据

		} else {
			viewHolder = (ViewHolderCamera) convertView.getTag();
		}

		// Tags are reset on every call because a recycled row may still carry the position of the
		// row it last showed.
		viewHolder.camera_name_tv.setTag(position);

		viewHolder.play_btn.setTag(position);
		viewHolder.remoteplayer_btn.setTag(position);

		viewHolder.camera_imgview.setTag(position);
		viewHolder.camera_state.setTag(position);

		// Unlike getItem, this lookup is not range-checked, so an out-of-range position throws.
		final CameraInfo cameraInfo = cameraInfoList.get(position);
		
		if(cameraInfo != null) {
			viewHolder.camera_name_tv.setText(cameraInfo.getCameraName());

			// Status 0 shows the offline icons and disables both the play button and the
			// thumbnail, so neither can start live playback; any other value restores them. The
			// recorded-playback button stays enabled in both cases.
			if (cameraInfo.getStatus() == 0) {
				viewHolder.camera_state.setImageResource(R.drawable.online_no_iocn);
				viewHolder.play_btn.setImageResource(R.drawable.play_noline);
				viewHolder.play_btn.setEnabled(false);
				viewHolder.camera_imgview.setEnabled(false);
			} else {
				viewHolder.camera_state.setImageResource(R.drawable.online_iocn);
				viewHolder.play_btn.setImageResource(R.drawable.play_online);
				viewHolder.play_btn.setEnabled(true);
				viewHolder.camera_imgview.setEnabled(true);
			}

			String imgStr = EzvizAPI.getInstance().getSnapshotPath(
					cameraInfo.getCameraId());
			File cacheFile = new File(imgStr);
			if (cacheFile.exists()) {
				imgStr = "file://" + imgStr;
			} else {
				imgStr = cameraInfo.getPicUrl();
			}
			
			// Only an exact empty string skips loading, which leaves a recycled row showing its
			// previous image.
			if(!"".equals(imgStr)) {
				DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		
				mImageLoader.displayImage(imgStr, viewHolder.camera_imgview,
				mOptions, mImgLoadingListener);
			}

			// The captured position is looked up when the button is tapped, so the click acts on
			// whatever record occupies that slot at that moment.
			viewHolder.play_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					HytCameraInfo camInfo = cameraInfoList.get(position);
					RealPlayIntent(camInfo);
				}

			});

			// Rebinding replaces any listener left from the row's previous use.
			viewHolder.remoteplayer_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					HytCameraInfo camInfo = cameraInfoList.get(position);
					Intent remotePlayIntent = new Intent();
					cameraApp.setCameraInfo(camInfo);
					cameraApp.setSelectCameraList(cameraInfoList);
					remotePlayIntent.putExtra("isFromRealplay", false);// 录像回放，未打开实时播放或者已经关闭实时播放的情况
					remotePlayIntent.setClass(context,
							RemotePlayBackActivity.class);
					context.startActivity(remotePlayIntent);
				}
			});

			viewHolder.camera_imgview.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					HytCameraInfo camInfo = cameraInfoList.get(position);
					RealPlayIntent(camInfo);
				}
			});
		}
		return convertView;
	}

	/**
	 * Stores the camera and the full list on the application object, then starts live playback
	 * from the adapter's context.
	 */
	private void RealPlayIntent(HytCameraInfo camInfo) {
		Intent realPlayIntent = new Intent();
		cameraApp.setCameraInfo(camInfo);
		cameraApp.setSelectCameraList(cameraInfoList);
		realPlayIntent.setClass(context, RealPlayActivity.class);
		context.startActivity(realPlayIntent);
	}

}
