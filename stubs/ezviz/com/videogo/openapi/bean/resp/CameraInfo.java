/*
 * Stand-in for the Ezviz Open SDK's camera bean (com.videogo.openapi.bean.resp.CameraInfo): the
 * fields the app reads and writes through it.
 */
package com.videogo.openapi.bean.resp;

public class CameraInfo {
	private String cameraId;
	private String cameraName;
	private int status;
	private String picUrl;

	public String getCameraId() {
		return cameraId;
	}

	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}

	public String getCameraName() {
		return cameraName;
	}

	public void setCameraName(String cameraName) {
		this.cameraName = cameraName;
	}

	/** 1 online, 0 offline. */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
