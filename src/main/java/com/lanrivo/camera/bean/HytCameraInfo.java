/*
 * Adds to the SDK's CameraInfo the name and ID of the region and sub-region a camera sits in. The
 * sub-region screen picks cameras by comparing getSubRegionID with the ID it looks up for the
 * tapped name.
 */
package com.lanrivo.camera.bean;

import com.videogo.openapi.bean.resp.CameraInfo;

/**
 * A camera of the HYT server: the SDK's camera plus its region and sub-region.
 */
public class HytCameraInfo extends CameraInfo {
	private String regionName;
	private String regionID;
	private String subRegionName;
	/**
	 * Set this on every camera before the sub-region screen filters, because that screen calls
	 * equals on it.
	 */
	private String subRegionID;
	private int isShared;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setRegionID(String regionID) {
		this.regionID = regionID;
	}

	public String getSubRegionName() {
		return subRegionName;
	}

	public void setSubRegionName(String subRegionName) {
		this.subRegionName = subRegionName;
	}

	public String getSubRegionID() {
		return subRegionID;
	}

	public void setSubRegionID(String subRegionID) {
		this.subRegionID = subRegionID;
	}

	public void setIsShared(int isShared) {
		this.isShared = isShared;
	}
}
