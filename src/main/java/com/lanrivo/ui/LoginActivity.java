/*
 * Drives the login screen: saved preferences fill the form, a login request goes out on an
 * HttpsThread, and mHandler handles the reply. On success, mHandler stores the account data and
 * requests the camera list, then turns that list into region, sub-region and camera tables on
 * CameraApp and opens the next screen. Control runs onCreate, initData, handler setup, then
 * initView, and initView may start loginInfoCheck at once when auto-login is set, so the handler
 * must exist first. loginInfo, the wait dialog and the two retry counters are shared between the
 * click path and the handler, and failures repeat the whole login up to three times before an
 * error dialog.
 */
package com.lanrivo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrivo.camera.bean.HytCameraInfo;
import com.lanrivo.camera.bean.LoginInfo;
import com.lanrivo.camera.service.HttpsThread;
import com.lanrivo.camera.util.Common;
import com.lanrivo.camera.util.HytActivityManager;
import com.lanrivo.camera.util.ToastUtil;
import com.lanrivo.camera.util.Tools;
import com.lanrivo.camera.widget.WaitDialog;
import com.videogo.openapi.EzvizAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the set, login and exit buttons, and its onClick also handles
 * the view_login id.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * Preferences file "hyt_camera" holding ip, port, user, password, remember and autologin; read
	 * in initData and rewritten by every accepted loginInfoCheck.
	 */
	private SharedPreferences sp = null;
	private SharedPreferences.Editor editor =null;

	/**
	 * Form state for the current attempt: created from preferences in initData and overwritten by
	 * each loginInfoCheck that passes validation; its getUrl() is the base of both request URLs.
	 */
	private LoginInfo loginInfo = null;

	/**
	 * Panel holding the ip and port fields; forced visible whenever those values are missing or
	 * rejected.
	 */
	private View setLayout =null;
	private EditText edtUser = null;
	private EditText edtPassword = null;
	private EditText edtIp = null;
	private EditText edtPort = null;
	private CheckBox cbRemember = null;
	private CheckBox cbAutologin = null;
	
	private CameraApp cameraApp = null;
	private Handler mHandler = null;
	/**
	 * Blocking progress dialog, one per attempt: loginInfoCheck replaces it and every handler
	 * outcome cancels it.
	 */
	private WaitDialog mWaitDialog = null;
	/**
	 * Count of login retries after MSG_LOGIN_WHAT_ERROR; set back to 0 when the limit of three is
	 * reached.
	 */
	private int loginNum = 0;
	/**
	 * Same kind of count for camera-list errors; each of its retries repeats the full login, not
	 * just the list request.
	 */
	private int cameraNum = 0;
	private EzvizAPI mEzvizAPI = null;

	@SuppressLint("HandlerLeak") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.windowNoTitle(this);
		setContentView(R.layout.activity_login);
		initData();


		// The what codes given to each HttpsThread select the case below, and those cases read
		// msg.obj as a String.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch(msg.what) {
				
				case Common.MSG_LOGIN_WHAT_OK:
					String result_login = (String)msg.obj;
					try {
						// An empty body counts as failure: the dialog closes and nothing is
						// parsed.
						if(result_login.equals(""))
						{
							if(mWaitDialog != null)
							{
								mWaitDialog.cancel();
							}
							ToastUtil.showLong(getApplicationContext(), "server return null!!");
							break;
						}
						// Re-decodes the text as UTF-8; an unsupported-encoding failure lands in
						// the generic catch below.
						result_login = new String(result_login.getBytes(), "UTF-8");
						JSONObject resObj = new JSONObject(result_login);
						JSONArray resArray = resObj.getJSONArray("result");
						// The first element of result is parsed again as an object, so it can
						// arrive either as a nested object or as JSON text; every field inside is
						// an array whose first entry is read.
						JSONObject object = new JSONObject(resArray.getString(0));
						JSONArray codeArray = object.getJSONArray("code");
						int code = codeArray.getInt(0);
						// A code of 0 means the credentials were accepted; any other value shows
						// the wrong-credentials toast.
						if(code == 0)
						{
							JSONArray ysuseridArray = object.getJSONArray("ysuserid");
							JSONArray phoneArray = object.getJSONArray("phone");
							JSONArray appkeyArray = object.getJSONArray("appkey");
							JSONArray secretkeyArray = object.getJSONArray("secretkey");
							JSONArray accessTokenArray = object.getJSONArray("accessToken");
							JSONArray companyIDArray = object.getJSONArray("CompanyID");
							
							String ysuserid = ysuseridArray.getString(0);
							String phone = phoneArray.getString(0);
							String appkey = appkeyArray.getString(0);
							String secretkey = secretkeyArray.getString(0);
							String accessToken = accessTokenArray.getString(0);
							String companyID = companyIDArray.getString(0);
							
							// The account data goes onto the LoginInfo held by CameraApp for later
							// screens, and the access token is also handed to the Ezviz SDK.
							cameraApp.getLoginInfo().setYsuserid(ysuserid);
							cameraApp.getLoginInfo().setPhone(phone);
							cameraApp.getLoginInfo().setAppkey(appkey);
							cameraApp.getLoginInfo().setSecretkey(secretkey);
							cameraApp.getLoginInfo().setAccessToken(accessToken);
							cameraApp.getLoginInfo().setCompanyID(companyID);
							
							mEzvizAPI.setAccessToken(accessToken);
							
							// The second request is sent only after a successful login: it asks
							// for the camera list of the user name, URL-encoded so spaces or
							// slashes stay in one path segment. Its reply comes back through the
							// camera-list cases, and the wait dialog stays up meanwhile.
							String get_cameralist_url = loginInfo.getUrl() + "/srssrm/HYTCamera/HYTServer.dll/DataSnap/Rest/TSMCamera/" 
									+ "UsersCamera/" + Uri.encode(loginInfo.getUser());
							Log.i("camera", "get_cameralist_url:"+ get_cameralist_url);
							new HttpsThread(mHandler, get_cameralist_url, Common.MSG_GET_CAMERALIST_WHAT_OK, Common.MSG_GET_CAMERALIST_WHAT_ERROR).start();		
						}
						else
						{
							if(mWaitDialog != null)
							{
								mWaitDialog.cancel();
							}
							ToastUtil.showLong(getApplicationContext(), "帐号或密码错误！请重新输入！");
						}
					} catch (JSONException e) {
						if(mWaitDialog != null)
						{
							mWaitDialog.cancel();
						}
						ToastUtil.showLong(getApplicationContext(), "服务器返回数据有误！");
						e.printStackTrace();
					} catch (Exception e) {
						if(mWaitDialog != null)
						{
							mWaitDialog.cancel();
						}
						ToastUtil.showLong(getApplicationContext(), "服务器返回数据有误！");
						e.printStackTrace();
					}
					break;
					
				case Common.MSG_GET_CAMERALIST_WHAT_OK:
					String result_cameralist = (String)msg.obj;
					try {
						if(result_cameralist.equals(""))
						{
							if(mWaitDialog != null)
							{
								mWaitDialog.cancel();
							}
							ToastUtil.showLong(getApplicationContext(), "server return null!!");
							// return leaves handleMessage; nothing follows the switch, so it acts
							// as a break.
							return;
						}
						result_cameralist = new String(result_cameralist.getBytes(), "UTF-8");
						JSONObject resObj = new JSONObject(result_cameralist);
						JSONArray resArray = resObj.getJSONArray("result");
						JSONObject object = new JSONObject(resArray.getString(0));
						JSONArray codeArray = object.getJSONArray("code");
						int code = codeArray.getInt(0);
						if(code == 0)
						{
							// The reply holds parallel arrays with one entry per camera at the
							// same index. cameraInfoList gets one entry per RegionName value, so
							// every later array must be no longer than RegionName, or get(i)
							// throws and the generic catch turns that into the bad-data toast.
							List<HytCameraInfo> cameraInfoList = new ArrayList<HytCameraInfo>();
							
							List<String> regionList = new ArrayList<String>();
							HashMap<String, String> regionIdMap = new HashMap<String, String>();
							List<String> regionIdList = new ArrayList<String>();
							List<String> subList = new ArrayList<String>();
							List<String> subIdList = new ArrayList<String>();
							HashMap<String, String> subMap = new HashMap<String, String>();
							List<String> cameraNameList = new ArrayList<String>();
							HashMap<String, String> cameraMap = new HashMap<String, String>();
							
							JSONArray regionArray = object.getJSONArray("RegionName");
							JSONArray regionIdArray = object.getJSONArray("RegionID");
							JSONArray subArray = object.getJSONArray("SubRegionName");
							JSONArray subIdArray = object.getJSONArray("SubRegionID");
							JSONArray nickNameArray = object.getJSONArray("NickName");
							JSONArray cameraIdArray = object.getJSONArray("CameraID");
							JSONArray statusArray = object.getJSONArray("status");
							JSONArray isSharedArray = object.getJSONArray("isShared");
							JSONArray picUrlArray = object.getJSONArray("picUrl");
							for(int i=0; i< regionArray.length(); i++)
							{
								String region = regionArray.getString(i);
								HytCameraInfo info = new HytCameraInfo();
								info.setRegionName(region);
								cameraInfoList.add(info);
								
								// regionList keeps distinct names in first-seen order; for example
								// RegionName [A, A, B] gives [A, B] while cameraInfoList still has
								// three entries.
								if(!regionList.contains(region))
								{
									regionList.add(region);
								}
							}
							for(int i=0; i< regionIdArray.length(); i++)
							{
								String regionId = regionIdArray.getString(i);
								cameraInfoList.get(i).setRegionID(regionId);
								
								if(!regionIdList.contains(regionId))
								{
									regionIdList.add(regionId);
								}
							}
							// Maps each region name to its id; a name seen twice keeps the id of
							// its last occurrence, so names [A, A, B] with ids [1, 1, 2] give
							// {A=1, B=2}.
							for(int i=0; i< regionIdArray.length(); i++)
							{
								regionIdMap.put(cameraInfoList.get(i).getRegionName(), regionIdArray.getString(i));
							}
							for(int i=0; i< subArray.length(); i++)
							{
								String sub = subArray.getString(i);
								cameraInfoList.get(i).setSubRegionName(sub);
								
								if(!subList.contains(sub))
								{
									subList.add(sub);
								}
							}
							for(int i=0; i< subIdArray.length(); i++)
							{
								String subId = subIdArray.getString(i);
								cameraInfoList.get(i).setSubRegionID(subId);
								
								if(!subIdList.contains(subId))
								{
									subIdList.add(subId);
								}
							}
							// Same name-to-id mapping for sub-regions, stored on CameraApp
							// together with the distinct sub-region names.
							for(int i=0; i< subIdArray.length(); i++)
							{
								subMap.put(cameraInfoList.get(i).getSubRegionName(), subIdArray.getString(i));
							}
							cameraApp.setSubList(subList);
							cameraApp.setSubIdMap(subMap);
							for(int i=0; i< nickNameArray.length(); i++)
							{
								String cameraName = nickNameArray.getString(i);
								cameraNameList.add(cameraName);
								cameraInfoList.get(i).setCameraName(cameraName);
							}
							// cameraMap is keyed by nickname, so two cameras sharing a nickname
							// leave only the later id; this loop relies on NickName having at
							// least as many entries as CameraID.
							for(int i=0; i< cameraIdArray.length(); i++)
							{
								String camId = cameraIdArray.getString(i);
								cameraInfoList.get(i).setCameraId(camId);
								cameraMap.put(cameraNameList.get(i), camId);
							}
							cameraApp.setCameraIdMap(cameraMap);
							for(int i=0; i< statusArray.length(); i++)
							{
								int status = statusArray.getInt(i);
								cameraInfoList.get(i).setStatus(status);
							}
							for(int i=0; i< isSharedArray.length(); i++)
							{
								int isShared = isSharedArray.getInt(i);
								cameraInfoList.get(i).setIsShared(isShared);
							}
							for(int i=0; i< picUrlArray.length(); i++)
							{
								String picUrl = picUrlArray.getString(i);
								cameraInfoList.get(i).setPicUrl(picUrl);
							}
							cameraApp.setRegionList(regionList);
							cameraApp.setMapRegionId(regionIdMap);
							cameraApp.setCameraInfoList(cameraInfoList);
							// Any camera opens the tabbed region view; an empty list instead
							// stores the empty name list and map and opens MainTabActivity with
							// its tab host shown.
							if(cameraInfoList.size() >= 1)
							{
								Intent regionIntent = new Intent(getApplicationContext(), TabCameraActivity.class);
								startActivity(regionIntent);
								if(mWaitDialog != null)
								{
									mWaitDialog.cancel();
								}
							}
							else
							{
								cameraApp.setCamList(cameraNameList);
								cameraApp.setMapCamId(cameraMap);
								if(mWaitDialog != null)
								{
									mWaitDialog.cancel();
								}
								Intent camIntent = new Intent(LoginActivity.this, MainTabActivity.class);
								camIntent.putExtra("isShowTabHost", true);
								startActivity(camIntent);
							}
						}
						else
						{
							if(mWaitDialog != null)
							{
								mWaitDialog.cancel();
							}
							ToastUtil.showLong(getApplicationContext(), "帐号或密码错误！请重新输入！");
						}
					} catch (JSONException e) {
						if(mWaitDialog != null)
						{
							mWaitDialog.cancel();
						}
						ToastUtil.showLong(getApplicationContext(), "服务器返回数据有误！");
						e.printStackTrace();
					} catch (Exception e) {
						if(mWaitDialog != null)
						{
							mWaitDialog.cancel();
						}
						ToastUtil.showLong(getApplicationContext(), "服务器返回数据有误！");
						e.printStackTrace();
					}
					break;				
				
				// Retry path: waits 300 ms and re-runs loginInfoCheck, which re-reads the form and
				// starts a fresh request. With loginNum starting at 0, errors one to three each
				// retry, and the fourth shows the timeout dialog and sets the count back to 0.
				case Common.MSG_LOGIN_WHAT_ERROR:
					if(loginNum < 3)
					{
						try {
							Thread.sleep(300);
							// loginInfoCheck cancels the current wait dialog and opens a new one
							// before sending.
							loginInfoCheck();
							loginNum++;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					else
					{
						String error = (String)msg.obj;
						if(mWaitDialog != null)
						{
							mWaitDialog.cancel();
						}
						Log.i("camera", "登录异常：" + error);
						loginNum = 0;
						errorDialog("登录超时异常，请检查网络重新登录！");
					}
					break;
					
				// Camera-list failures are retried through a full login rather than a lone list
				// request, with the same limit of three kept in cameraNum.
				case Common.MSG_GET_CAMERALIST_WHAT_ERROR:
					String get_error = (String)msg.obj;
					Log.i("camera", "获取设备列表异常：" + get_error);	
					if(cameraNum < 3)
					{
						try {
							Thread.sleep(300);
							loginInfoCheck();
							cameraNum++;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					else
					{
						if(mWaitDialog != null)
						{
							mWaitDialog.cancel();
						}
						cameraNum = 0;
						errorDialog("连接超时异常，请检查网络重新登录！");
					}
					break;
					
				// Any other message code only closes the dialog.
				default:
					if(mWaitDialog != null)
					{
						mWaitDialog.cancel();
					}
					break;
				}
			}

		};
		
		// Must come after the handler is assigned, because auto-login in initView sends a request
		// that replies to mHandler.
		initView();

	}


	private void initView() {
		setLayout = findViewById(R.id.login_set_layout);
		edtUser = (EditText)findViewById(R.id.login_user_edit);
		edtPassword = (EditText)findViewById(R.id.login_password_edit);
		edtIp = (EditText)findViewById(R.id.login_ip_edit);
		edtPort = (EditText)findViewById(R.id.login_port_edit);
		cbRemember = (CheckBox)findViewById(R.id.login_remember_checkbox);
		cbAutologin = (CheckBox)findViewById(R.id.login_autologin_checkbox);
		
		Button btnSet = (Button)findViewById(R.id.login_set_button);
		Button btnLogin = (Button)findViewById(R.id.login_login_button);
		Button btnExit = (Button)findViewById(R.id.login_exit_button);
		btnSet.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnExit.setOnClickListener(this);

		
		// initData leaves loginInfo set, so this block runs whenever the activity is created.
		if(loginInfo != null)
		{
			edtUser.setText(loginInfo.getUser());
			edtIp.setText(loginInfo.getIp());
			edtPort.setText(loginInfo.getPort()+"");
			cbRemember.setChecked(loginInfo.isRemember());
			cbAutologin.setChecked(loginInfo.isAutologin());
			// An empty stored ip or a port of 0 opens the settings panel so the user can supply
			// them.
			if(loginInfo.getIp().equals("") || loginInfo.getPort() == 0)
			{
				setLayout.setVisibility(View.VISIBLE);
			}
			// Auto-login fills the saved password and starts the login at once, while remember
			// only fills it in. The saved password is empty unless remember was checked at the
			// last accepted login.
			if(cbAutologin.isChecked())
			{
				edtPassword.setText(loginInfo.getPassword());
				loginInfoCheck();
			}
			else if(cbRemember.isChecked())
			{
				edtPassword.setText(loginInfo.getPassword());
			}
		}
		
		HytActivityManager ham = HytActivityManager.getInstance();
		ham.pushOneActivity(this);
		
		DisplayMetrics metric = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metric); 
		int width = metric.widthPixels;     // 屏幕宽度（像素）
		
		// Screen width in pixels is stored on CameraApp for other screens.
		cameraApp.setScreenWidth(width);
	}

	private void initData() {
		
		mEzvizAPI = EzvizAPI.getInstance();
		sp = getSharedPreferences("hyt_camera", MODE_PRIVATE);
		cameraApp = (CameraApp)getApplication();
		
		// Defaults used when nothing is stored: port 81, empty user and password, remember on and
		// auto-login off.
		String ip = sp.getString("ip", "203.0.113.10");
		int port = sp.getInt("port", 81);
		String user = sp.getString("user", "");
		String password = sp.getString("password", "");
		
		boolean isRemember = sp.getBoolean("remember", true);
		boolean isAutologin = sp.getBoolean("autologin", false);

		if(loginInfo == null)
		{
			loginInfo = new LoginInfo();
			loginInfo.setIp(ip);
			loginInfo.setPort(port);
			loginInfo.setUser(user);
			loginInfo.setPassword(password);
			loginInfo.setRemember(isRemember);
			loginInfo.setAutologin(isAutologin);
			
			// The same LoginInfo is handed to CameraApp, which the handler later reads through
			// getLoginInfo().
			cameraApp.setLoginInfo(loginInfo);
		}
	}


	@Override
	public void onClick(View view) {
		InputMethodManager imm = null;
		switch(view.getId())
		{
		// A tap on view_login hides the soft keyboard.
		case R.id.view_login:
			imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;
		case R.id.login_set_button:
			// This button toggles the ip/port panel.
			if(setLayout.isShown())
			{
				setLayout.setVisibility(View.GONE);
			}
			else
			{
				setLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.login_login_button:
			// Connectivity is checked only on a manual tap; handler retries call loginInfoCheck
			// directly.
			if(!Tools.isConnectInternet(this))
			{
				ToastUtil.showLong(this, "当前网络不可用，请检查！");
			}
			else
			{
				loginInfoCheck();
			}
			break;
		case R.id.login_exit_button:
			exitAppDialog();
			break;

		}

	}

	/**
	 * Validates the form, saves it, then shows a wait dialog and sends the login request whose
	 * reply reaches mHandler's login cases. All fields are trimmed, then checked in the order
	 * user, password, ip, port; the first empty one gets a toast and ends the attempt, and a
	 * missing ip or port also opens the settings panel.
	 */
	private void loginInfoCheck()
	{
		String user = edtUser.getText().toString().trim();
		String password = edtPassword.getText().toString().trim();
		String ip = edtIp.getText().toString().trim();
		String portStr = edtPort.getText().toString().trim();
		boolean isRemember = cbRemember.isChecked();
		boolean isAutologin = cbAutologin.isChecked();
		
		if(user.equals(""))
		{
			ToastUtil.showLong(getApplicationContext(), "用户名不能为空");
		}
		else if (password.equals(""))
		{
			ToastUtil.showLong(getApplicationContext(), "密码不能为空");
		}
		else if(ip.equals(""))
		{
			ToastUtil.showLong(getApplicationContext(), "ip地址不能为空");
			setLayout.setVisibility(View.VISIBLE);
		}
		else if(portStr.equals(""))
		{
			ToastUtil.showLong(getApplicationContext(), "端口号不能为空");
			setLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			int port = Integer.parseInt(portStr);
			// A port of 0 is rejected like an empty one.
			if(port == 0)
			{
				ToastUtil.showLong(getApplicationContext(), "端口号有误");
				setLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				editor = sp.edit();
				//保存参数
				loginInfo.setIp(ip);
				loginInfo.setPort(port);
				loginInfo.setUser(user);
				loginInfo.setPassword(password);
				loginInfo.setRemember(isRemember);
				loginInfo.setAutologin(isAutologin);
				
				editor.putString("user", user);
				// The password is saved only when remember is checked; otherwise an empty string
				// replaces any saved one, so the next launch starts with an empty password field.
				if(isRemember)
				{
					editor.putString("password", password);
				}
				else
				{
					editor.putString("password", "");
				}
				editor.putString("ip", ip);
				editor.putInt("port", port);
				editor.putBoolean("remember", isRemember);
				editor.putBoolean("autologin", isAutologin);
				// commit writes synchronously, so the values are stored before the request starts.
				editor.commit();
				
				setLayout.setVisibility(View.GONE);
				
				// Cancels the dialog from a previous attempt so retries do not stack dialogs.
				// setCancelable(false) keeps the user from dismissing the new one while the
				// request runs, which leaves the handler to close it.
				if(mWaitDialog != null)
				{
					mWaitDialog.cancel();
				}
				mWaitDialog = null;
				mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
				mWaitDialog.setWaitText("正在努力加载...");
				mWaitDialog.setCancelable(false);
				mWaitDialog.show();
				
				// Credentials travel as URL-encoded path segments after the LoginInfo base URL.
				String login_check_url = loginInfo.getUrl() + "/srssrm/HYTCamera/HYTServer.dll/DataSnap/Rest/TSMCamera/"
						+ "Login/" + Uri.encode(user) + "/" + Uri.encode(password);
				new HttpsThread(mHandler, login_check_url, Common.MSG_LOGIN_WHAT_OK, Common.MSG_LOGIN_WHAT_ERROR).start();
			}
		}

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onResume() {

		super.onResume();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes a still-open wait dialog so it does not outlive the activity's window.
		if(mWaitDialog != null)
		{
			mWaitDialog.cancel();
			mWaitDialog = null;
		}
	}
	
	/**
	 * Confirmation dialog: the positive button finishes only this activity, and the negative one
	 * just lets the dialog close.
	 */
	private void exitAppDialog()
	{
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(LoginActivity.this);
		exitDialog.setTitle("退出提示");
		exitDialog.setMessage("确定要走了？");
		exitDialog.setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		exitDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		exitDialog.show();
	}
	
	/**
	 * Modal notice with a single button that dismisses it; used when either retry limit is
	 * reached.
	 */
	private void errorDialog(String message)
	{
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("信息提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                   dialog.dismiss();
               }
        });
        builder.create().show();
	}
}
