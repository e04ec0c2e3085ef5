/*
 * Shows the app's shared media list one item per page, starting at the index the caller passed.
 * Each page is inflated anew in instantiateItem. A photo is decoded whole from its file path and
 * gets a touch listener that moves and scales it through a Matrix. A video is made visible and
 * starts playing at once. The indicator is set once for the start index and again on every page
 * change.
 */
package com.lanrivo.photo;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrivo.camera.bean.MediaInfo;
import com.lanrivo.photo.photoview.gestures.GestureDetector;
import com.lanrivo.photo.photoview.gestures.OnGestureListener;
import com.lanrivo.photo.photoview.gestures.ScaleDragDetector;
import com.lanrivo.ui.BaseActivity;
import com.lanrivo.ui.CameraApp;
import com.lanrivo.ui.R;

import java.util.List;

/**
 * Pages over CameraApp's media list from the extra image_index. A photo can be dragged and
 * pinch-zoomed; a video plays in a VideoView.
 */
public class ImagePagerActivity extends BaseActivity {
	private ViewPager mPager = null;
	private TextView mIndicator = null;
	private List<MediaInfo> mediaInfos = null;

	@Override
	protected void initView() {
		setContentView(R.layout.image_detail_pager);
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (TextView) findViewById(R.id.indicator);
	}

	@Override
	protected void initData() {
		// The adapter reads this list each time it is asked, so the list must not change while the
		// screen is open unless the adapter is notified.
		mediaInfos = ((CameraApp) getApplication()).getMediaInfos();
		mPager.setAdapter(new MediaPagerAdapter());
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// Without the extra, the pager opens on the first item.
		int index = getIntent().getIntExtra("image_index", 0);
		mPager.setCurrentItem(index);
		// This call is needed for index 0. The pager is already at 0, so setCurrentItem fires no
		// page change and the indicator would stay empty.
		showIndicator(index);
	}

	private void showIndicator(int position) {
		// The position shown is 1-based. For page 2 of 5 items, the values 3 and 5 go into the
		// format string.
		mIndicator.setText(getString(R.string.viewpager_indicator, position + 1, mediaInfos.size()));
	}

	@Override
	public void widgetClick(View v) {
	}

	private class MediaPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mediaInfos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent and attached to the container below. The page view itself
			// is the key that instantiateItem returns and that isViewFromObject and destroyItem
			// get back.
			View page = View.inflate(ImagePagerActivity.this, R.layout.image_detail_fragment, null);
			MediaInfo mediaInfo = mediaInfos.get(position);
			Uri uri = Uri.parse(mediaInfo.getMediaPath());
			if (mediaInfo.isImage()) {
				ImageView imageView = (ImageView) page.findViewById(R.id.image);
				imageView.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
				// The view keeps this listener through its touch-listener reference, so no field
				// is needed.
				new PhotoGestureListener(imageView);
			} else {
				VideoView videoView = (VideoView) page.findViewById(R.id.videoView);
				videoView.setVisibility(View.VISIBLE);
				videoView.setVideoURI(uri);
				// Playback starts as soon as the page is built. ViewPager also builds the pages
				// next to the shown one, so an adjacent video starts as well.
				videoView.start();
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A page that leaves the offscreen range is removed here and inflated anew on return.
			// That gives it a new Matrix, so a photo's zoom and position are lost after swiping
			// away.
			container.removeView((View) object);
		}
	}

	/**
	 * Moves and scales a photo as its GestureDetector reports the touches on it.
	 */
	private static class PhotoGestureListener implements OnGestureListener, View.OnTouchListener {
		private final ImageView mImageView;
		/**
		 * Collects every drag and scale since the page was built. Each callback post-multiplies
		 * it, so each step applies on top of the earlier ones.
		 */
		private final Matrix mMatrix = new Matrix();
		private final GestureDetector mDetector;

		PhotoGestureListener(ImageView imageView) {
			mImageView = imageView;
			// Only the MATRIX scale type makes setImageMatrix control drawing. Starting from
			// identity, the photo first appears at the top-left corner, unscaled.
			mImageView.setScaleType(ImageView.ScaleType.MATRIX);
			mDetector = new ScaleDragDetector(imageView.getContext());
			mDetector.setOnGestureListener(this);
			mImageView.setOnTouchListener(this);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ScaleDragDetector always returns true, so the image keeps receiving the rest of a
			// gesture after its down event.
			return mDetector.onTouchEvent(event);
		}

		@Override
		public void onDrag(float dx, float dy) {
			mMatrix.postTranslate(dx, dy);
			mImageView.setImageMatrix(mMatrix);
		}

		@Override
		public void onFling(float startX, float startY, float velocityX, float velocityY) {
		}

		@Override
		public void onScale(float scaleFactor, float focusX, float focusY) {
			// Example: scaling by 2 about (100,100) maps (150,100) to (200,100), and a later drag
			// of (10,0) moves it on to (210,100).
			mMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			mImageView.setImageMatrix(mMatrix);
		}
	}
}
