/*
 * Inflates its layout once in the constructor and keeps the text view. setWaitText therefore works
 * any time after construction, even before show.
 */
package com.lanrivo.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanrivo.ui.R;

/**
 * A progress bar with a text, shown while the app waits for the server or a scan.
 */
public class WaitDialog extends Dialog {
	private TextView mWaitTv;

	public WaitDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.wait_dialog);
		mWaitTv = (TextView) findViewById(R.id.wait_tv);
	}

	public void setWaitText(String text) {
		mWaitTv.setText(text);
	}
}
