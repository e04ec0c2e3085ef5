/*
 * Holds app-wide state that activities and fragments reach by casting getApplication(): login
 * info, camera names, id maps and camera infos, media lists and group maps, the screen width and a
 * photo list adapter. Each field has a plain getter and setter, and the getters hand back the
 * stored reference, so every caller shares the same collection. Fields start null, and screenWidth
 * starts at 0, until a setter runs. onCreate sets up the EzvizAPI SDK and a process-wide uncaught
 * exception handler before any activity starts.
 */
package com.lanrivo.ui;

import android.app.Application;

import com.lanrivo.camera.adapter.PhotoListViewAdapter;
import com.lanrivo.camera.bean.HytCameraInfo;
import com.lanrivo.camera.bean.LoginInfo;
import com.lanrivo.camera.bean.MediaInfo;
import com.videogo.openapi.EzvizAPI;

import java.util.HashMap;
import java.util.List;

public class CameraApp extends Application {
    /**
     * Camera names. Frament_CameraList shows no view while this is null, and looks up each name in
     * cameraIdMap.
     */
    private List<String> camList;
    private List<MediaInfo> deleteList;
    private HashMap<String, String> mapCamId;
    private HashMap<String, String> mapRegionId;
    private HashMap<String, String> mapSubId;
    private HashMap<String, String> subIdMap;
    private List<MediaInfo> mediaInfos = null;
    /**
     * Exposed as getCameraInfoList and setCameraInfoList. Frament_CameraList matches its entries
     * against the ids from cameraIdMap.
     */
    private List<HytCameraInfo> mHytCameraInfoList = null;
    private PhotoListViewAdapter mPhotoListViewAdapter = null;
    private LoginInfo loginInfo = null;
    /**
     * Maps a camera name to a camera id; read by Frament_CameraList.
     */
    private HashMap<String, String> cameraIdMap = null;
    private List<String> regionList = null;
    private List<String> subList = null;
    private HytCameraInfo cameraInfo = null;
    /**
     * Stays 0 until a screen sets it. MyPhontoActivity and Fragment_Set write the display width in
     * pixels here.
     */
    private int screenWidth = 0;
    private List<HytCameraInfo> selectCameraList = null;
    /**
     * Image and video group names, stored apart from the two maps below that hold each group's
     * media.
     */
    private List<String> imgGroups = null;
    private List<String> vidGroups = null;
    private HashMap<String, List<MediaInfo>> mapImgGroup = null;
    private HashMap<String, List<MediaInfo>> mapVidGroup = null;

    public List<HytCameraInfo> getSelectCameraList() {
        return this.selectCameraList;
    }

    public void setSelectCameraList(List<HytCameraInfo> selectCameraList) {
        this.selectCameraList = selectCameraList;
    }

    public HytCameraInfo getCameraInfo() {
        return this.cameraInfo;
    }

    public void setCameraInfo(HytCameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public HashMap<String, String> getMapSubId() {
        return this.mapSubId;
    }

    public void setMapSubId(HashMap<String, String> mapSubId) {
        this.mapSubId = mapSubId;
    }

    public List<String> getCamList() {
        return this.camList;
    }

    public void setCamList(List<String> camList) {
        this.camList = camList;
    }

    public HashMap<String, String> getSubIdMap() {
        return this.subIdMap;
    }

    public void setSubIdMap(HashMap<String, String> subIdMap) {
        this.subIdMap = subIdMap;
    }

    public HashMap<String, String> getCameraIdMap() {
        return this.cameraIdMap;
    }

    public void setCameraIdMap(HashMap<String, String> cameraIdMap) {
        this.cameraIdMap = cameraIdMap;
    }

    public LoginInfo getLoginInfo() {
        return this.loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public List<String> getRegionList() {
        return this.regionList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public HashMap<String, String> getMapRegionId() {
        return this.mapRegionId;
    }

    public void setMapRegionId(HashMap<String, String> mapRegionId) {
        this.mapRegionId = mapRegionId;
    }

    public List<String> getSubList() {
        return this.subList;
    }

    public void setSubList(List<String> subList) {
        this.subList = subList;
    }

    public HashMap<String, String> getMapCamId() {
        return this.mapCamId;
    }

    public void setMapCamId(HashMap<String, String> mapCamId) {
        this.mapCamId = mapCamId;
    }

    public List<HytCameraInfo> getCameraInfoList() {
        return this.mHytCameraInfoList;
    }

    public void setCameraInfoList(List<HytCameraInfo> hytCameraInfos) {
        this.mHytCameraInfoList = hytCameraInfos;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public List<MediaInfo> getMediaInfos() {
        return this.mediaInfos;
    }

    public void setMediaInfos(List<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public List<MediaInfo> getDeleteList() {
        return this.deleteList;
    }

    public void setDeleteList(List<MediaInfo> deleteList) {
        this.deleteList = deleteList;
    }

    public PhotoListViewAdapter getPhotoListViewAdapter() {
        return this.mPhotoListViewAdapter;
    }

    public void setPhotoListViewAdapter(PhotoListViewAdapter photoListViewAdapter) {
        this.mPhotoListViewAdapter = photoListViewAdapter;
    }

    public List<String> getImgGroups() {
        return this.imgGroups;
    }

    public void setImgGroups(List<String> imgGroups) {
        this.imgGroups = imgGroups;
    }

    public List<String> getVidGroups() {
        return this.vidGroups;
    }

    public void setVidGroups(List<String> vidGroups) {
        this.vidGroups = vidGroups;
    }

    public HashMap<String, List<MediaInfo>> getMapImgGroup() {
        return this.mapImgGroup;
    }

    public void setMapImgGroup(HashMap<String, List<MediaInfo>> mapImgGroup) {
        this.mapImgGroup = mapImgGroup;
    }

    public HashMap<String, List<MediaInfo>> getMapVidGroup() {
        return this.mapVidGroup;
    }

    public void setMapVidGroup(HashMap<String, List<MediaInfo>> mapVidGroup) {
        this.mapVidGroup = mapVidGroup;
    }

    /**
     * Only calls super. Android does not call onTerminate on real devices, so no cleanup should
     * depend on it.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init must run before the getInstance() call on the next line. Doing it in
        // Application.onCreate puts it ahead of every activity.
        EzvizAPI.init(this, "YOUR_EZVIZ_APP_KEY");
        EzvizAPI.getInstance().setServerUrl("https://open.ys7.com", "https://auth.ys7.com");
        // Replaces the default handler for every thread that has none of its own, including the
        // worker thread MyPhontoActivity starts.
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(this));
    }
}
