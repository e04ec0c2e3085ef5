/*
 * Builds the camera list from CameraApp. For each name in getCamList, it looks up an id in
 * getCameraIdMap and adds every getCameraInfoList entry whose getCameraId equals that id, keeping
 * the order of the names. The result feeds a CameraAdapter on the ListView. When no camera names
 * are stored, no view is created, and onResume then opens LoginActivity.
 */
package com.lanrivo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrivo.camera.adapter.CameraAdapter;
import com.lanrivo.camera.bean.HytCameraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Frament_CameraList extends Fragment {
    private CameraApp cameraApp;
    private ListView cameraLV = null;
    private CameraAdapter cameraAdapter = null;
    private HashMap<String, String> mapId = null;
    private List<String> cameraNameList = null;
    private List<HytCameraInfo> mCameraList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_camera, null);
        this.cameraApp = (CameraApp) getActivity().getApplication();
        this.cameraNameList = this.cameraApp.getCamList();
        // Returning null leaves the fragment without a view and leaves mapId and cameraAdapter
        // null, which onResume checks.
        if(this.cameraNameList == null) {
            return null;
        }
        this.mapId = this.cameraApp.getCameraIdMap();
        this.mCameraList = new ArrayList<>();
        Log.i("camera", "cameraNameList大小-------" + this.cameraNameList.size());
        for(int i = 0; i < this.cameraNameList.size(); i++) {
            String id = this.mapId.get(this.cameraNameList.get(i));
            // Each name scans the whole info list, so two names mapped to the same id add that
            // camera twice. For example, names A and B both mapped to "7" give two entries.
            for(int j = 0; j < this.cameraApp.getCameraInfoList().size(); j++) {
                HytCameraInfo info = this.cameraApp.getCameraInfoList().get(j);
                if(id.equals(info.getCameraId())) {
                    this.mCameraList.add(info);
                }
            }
        }
        this.cameraLV = (ListView) view.findViewById(R.id.lv_camera);
        if(this.mCameraList == null) {
            return null;
        }
        this.cameraAdapter = new CameraAdapter(getActivity(), this.cameraApp, this.mCameraList);
        this.cameraLV.setAdapter(this.cameraAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any one of these being null sends the user to LoginActivity on every resume.
        if(this.cameraNameList == null || this.cameraAdapter == null || this.cameraApp == null || this.mapId == null) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
        }
    }
}
