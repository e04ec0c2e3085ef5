/*
 * Lists the region names held by the application object and, on a tap, gathers that region's
 * sub-regions from the shared camera info list. When the region has a single sub-region, the
 * cameras of that sub-region are stored on the application object and the tab activity opens with
 * its tab host hidden. Otherwise the sub-region names and their IDs are stored there for the
 * sub-region screen. On resume, unset shared state sends the user to login.
 */
package com.lanrivo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrivo.camera.adapter.RegionAdapter;
import com.lanrivo.camera.bean.HytCameraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Frament_RegionList extends Fragment {
	private ListView               regionLV         = null;
	private RegionAdapter          regionAdapter    = null;
	private CameraApp              cameraApp        = null;
	private List<String>           regionList       = null;
	private List<HytCameraInfo>    infos            = null;

	@Override

	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_region, null);
	
		cameraApp = ((CameraApp) getActivity().getApplication());
		infos          = cameraApp.getCameraInfoList();
		
        // The adapter and click handler share this list, so a clicked position indexes it
        // directly.
        regionList = cameraApp.getRegionList(); 
		regionLV = (ListView) view.findViewById(R.id.lv_region);
		regionAdapter = new RegionAdapter(getActivity(), regionList);
		regionLV.setAdapter(regionAdapter);
		//监听所有区域信息，点击进入区域列表
		regionLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				String region = regionList.get(position);				
				List<String>subList      = new ArrayList<String>();
				HashMap<String, String>mapSubId = new HashMap<String, String>();

				for (int i = 0; i < infos.size(); i++) {   
					HytCameraInfo ca = infos.get(i);
           				// Keeps each sub-region name once, and its ID comes from the first camera
           				// seen with that name. Example: cameras in region R with sub-regions S1,
           				// S1, S2 give subList [S1, S2].
           				if(ca.getRegionName().equals(region) && !(subList.contains(ca.getSubRegionName()))){
					    subList.add(ca.getSubRegionName());
					    mapSubId.put(ca.getSubRegionName(), ca.getSubRegionID());
					}
				}
				
			 	// This path skips the sub-region screen and goes straight to the camera list.
			 	if(subList.size()<=1){
			 		List<String> camList = new ArrayList<String>();
			 		HashMap<String, String> mapCamId = new HashMap<String, String>();
			 		for (int i = 0; i < cameraApp.getCameraInfoList().size(); i++) {
                                                HytCameraInfo ca = cameraApp.getCameraInfoList().get(i);
                                                // Cameras are matched by sub-region ID, looked up
                                                // through the name, so a name shared by other
                                                // regions does not pull in their cameras.
                                                if(ca.getSubRegionID().equals(mapSubId.get(subList.get(0)))){
				 		    camList.add(ca.getCameraName());
						    mapCamId.put(ca.getCameraName(), ca.getCameraId());
					}
				}
                                // Results are passed through the application object, not as intent
                                // extras.
                                cameraApp.setCamList(camList);
                                cameraApp.setMapCamId(mapCamId);
 
                                Intent intent = new Intent(getActivity(),MainTabActivity.class);
                                intent.putExtra("isShowTabHost", false);
                                startActivity(intent);        
			 		
			 	}else {
				cameraApp.setSubList(subList);
				cameraApp.setMapSubId(mapSubId);
				Intent intent = new Intent(getActivity(),SubRegionActivity.class);
				startActivity(intent);	
			 	}			  
			}

		});		
		return view;
	}
	@Override	
	public void onResume() {
		super.onResume();
		// regionList stays null if the application object returned no list, and that or any other
		// unset field redirects to login.
		if(regionList     == null 
		   || regionAdapter == null  
		   || regionAdapter == null
		   || cameraApp     == null){
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent);	   			
		}
	}
}
