/*
 * Checks the three password fields on a click, then sends one request through HttpsThread with
 * user, old password and new password in its path. The server's answer comes back to mHandler as a
 * String message, tagged with the success or error code given to the thread. On a code of 0, the
 * new password replaces the one in the shared LoginInfo and, if remember is set, the one in the
 * preferences. The handler reads the new-password field again rather than the value sent, so it
 * relies on that field still holding the same text.
 */
package com.lanrivo.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lanrivo.camera.bean.LoginInfo;
import com.lanrivo.camera.service.HttpsThread;
import com.lanrivo.camera.util.Common;
import com.lanrivo.camera.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Changes the logged-in user's password on the HYT server; on success the new password is kept
 * where the login keeps it.
 */
public class PasswordActivity extends BaseActivity {
	private EditText edtUser = null;
	private EditText edtOld = null;
	private EditText edtNew = null;
	private EditText edtAgain = null;
	private LoginInfo loginInfo = null;
	private Handler mHandler = null;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_password);
		edtUser = (EditText) findViewById(R.id.psw_user_edit);
		edtOld = (EditText) findViewById(R.id.password_old_edit);
		edtNew = (EditText) findViewById(R.id.password_new_edit);
		edtAgain = (EditText) findViewById(R.id.password_again_edit);
		findViewById(R.id.password_ok_btn).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		loginInfo = ((CameraApp) getApplication()).getLoginInfo();
		edtUser.setText(loginInfo.getUser());
		// Created on the main thread, so the toasts and finish in handleMessage run on the UI
		// thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Common.MSG_PSW_WHAT_OK:
					try {
						// result[0] may be an object or a string holding one, because getString
						// turns either into JSON text that is parsed again. Example:
						// {"result":[{"code":[0]}]} yields code 0.
						JSONObject object = new JSONObject(new JSONObject((String) msg.obj).getJSONArray("result").getString(0));
						JSONArray codeArray = object.getJSONArray("code");
						// Any code other than 0 is shown as a wrong old password. A missing key or
						// a body that is not JSON throws and ends in the failure toast below.
						if (codeArray.getInt(0) == 0) {
							String password = edtNew.getText().toString().trim();
							loginInfo.setPassword(password);
							if (loginInfo.isRemember()) {
								getSharedPreferences(Common.SP_FILE_NAME, MODE_PRIVATE).edit().putString("password", password).commit();
							}
							ToastUtil.showLong(getApplicationContext(), "密码修改成功");
							finish();
						} else {
							ToastUtil.showLong(getApplicationContext(), "原密码错误！请重新输入！");
						}
					} catch (Exception e) {
						ToastUtil.showLong(getApplicationContext(), "密码修改失败！");
						e.printStackTrace();
					}
					break;
				case Common.MSG_PSW_WHAT_ERROR:
					ToastUtil.showLong(getApplicationContext(), "密码修改失败，请检查网络！");
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.password_ok_btn:
			String oldPassword = edtOld.getText().toString().trim();
			String newPassword = edtNew.getText().toString().trim();
			String again = edtAgain.getText().toString().trim();
			// Values are trimmed first, so a field of spaces counts as empty, and the trimmed new
			// password is the one sent.
			if (oldPassword.equals("") || newPassword.equals("") || again.equals("")) {
				ToastUtil.showLong(getApplicationContext(), "密码不能为空");
			} else if (!newPassword.equals(again)) {
				ToastUtil.showLong(getApplicationContext(), "两次输入的新密码不一致");
			} else {
				// Uri.encode escapes / and ?, so pa/ss?1 is sent as pa%2Fss%3F1 and stays a single
				// path segment.
				String url = loginInfo.getUrl() + Common.URL_PARMS + "ChangePassword/" + Uri.encode(loginInfo.getUser())
						+ "/" + Uri.encode(oldPassword) + "/" + Uri.encode(newPassword);
				// The call runs off the main thread, and its answer is posted to mHandler, so
				// initData must have run before the button can work.
				new HttpsThread(mHandler, url, Common.MSG_PSW_WHAT_OK, Common.MSG_PSW_WHAT_ERROR).start();
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
