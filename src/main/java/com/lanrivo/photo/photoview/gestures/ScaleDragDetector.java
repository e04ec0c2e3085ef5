/*
 * Turns raw MotionEvents into drag and scale callbacks. Every event first goes to Android's
 * ScaleGestureDetector, whose onScale forwards the factor and focus. A move is then turned into a
 * delta from the last point seen. setOnGestureListener must be called before the first touch,
 * because both paths call the listener directly.
 */
package com.lanrivo.photo.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Reports one-finger drags and two-finger scaling of raw touch events to its OnGestureListener.
 */
public class ScaleDragDetector implements GestureDetector {
	private final ScaleGestureDetector mScaleDetector;
	private OnGestureListener mListener;
	private float mLastX;
	private float mLastY;
	/** True while one finger is down, so the next move is a drag from the last point. */
	private boolean mDragging = false;

	public ScaleDragDetector(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				mListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mScaleDetector.onTouchEvent(ev);
		// A drag is reported only if the previous event had one pointer and no scale is in
		// progress. Example: a last point of (100,200) and a move to (130,190) reports (30,-10).
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragging && !isScaling()) {
			mListener.onDrag(ev.getX() - mLastX, ev.getY() - mLastY);
		}
		// Updated after every event. When a second finger lifts, the next move only resets the
		// last point, so the image does not jump by the distance between the fingers.
		mDragging = ev.getPointerCount() == 1;
		mLastX = ev.getX();
		mLastY = ev.getY();
		return true;
	}

	@Override
	public boolean isScaling() {
		return mScaleDetector.isInProgress();
	}

	@Override
	public void setOnGestureListener(OnGestureListener listener) {
		mListener = listener;
	}
}
