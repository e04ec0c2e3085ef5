/*
 * Performs one HTTP GET on its own thread and reports the outcome to a Handler. The caller
 * supplies the URL and two message codes. start() runs getData, which sends what_ok with the
 * response body as the message object when the status is 200. A non-200 status or an exception
 * produces what_error with a text reason instead. The client's connection manager is shut down
 * afterwards in every case.
 */
package com.lanrivo.camera.service;

import android.os.Handler;
import android.os.Message;

import com.lanrivo.camera.util.Common;
import com.lanrivo.camera.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 功能 ：网络请求线程封装 <br>
 * 
 */
public class HttpsThread extends Thread {
	private Handler mHandler;
	private String url;
	private int what_ok;
	private int what_error;
	public HttpsThread(Handler mHandler, String url, int what_ok,
			int what_error) {
		this.mHandler = mHandler;
		this.url = url;
		this.what_ok = what_ok;
		this.what_error = what_error;
	}
	
	@Override
	public void run() {
		super.run();
		getData();
	}
	private void getData() {
		HttpGet request = new HttpGet(url);
		//创建请求参数
		HttpParams httpParameters = new BasicHttpParams();
		//设置请求超时为3秒
		HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
		//设置响应超时为5秒
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);//用于执行http访问
		try {
			// Blocks this worker thread; connecting waits up to 3 s and each read up to 5 s, and a
			// timeout lands in the catch below.
			HttpResponse httpResponse = httpclient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//请求成功
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				mHandler.sendMessage(Message.obtain(mHandler, what_ok,strResult));
			} else {
				// Any status other than 200, such as 404, is reported with the code appended to
				// the text.
				mHandler.sendMessage(Message.obtain(mHandler, what_error,"网连接失败:" + 
						httpResponse.getStatusLine().getStatusCode()));
			}
		} catch (Exception e) {
			LogUtil.e(Common.TAG_CAM, e.toString());
			mHandler.sendMessage(Message.obtain(mHandler, what_error,"异常:" + e.toString()));
		} finally {
			//关闭连接 ，释放资源
			httpclient.getConnectionManager().shutdown();
		}
	}
}
