/*
 * Shows the about screen without a title bar, and the back button closes it. When
 * Tools.isConnectInternet reports no connection, the screen shows a long toast and calls finish().
 * Setup still continues after that call, so the back button is wired either way.
 */
package com.lanrivo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.lanrivo.camera.util.ToastUtil;
import com.lanrivo.camera.util.Tools;

public class AboutCompayActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.windowNoTitle(AboutCompayActivity.this);
		setContentView(R.layout.activity_about);
		
		if (!Tools.isConnectInternet(AboutCompayActivity.this)) 
		{
			ToastUtil.showLong(AboutCompayActivity.this, "当前网络不可用，请检查！");
			finish();
		}
		
		ImageButton backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
