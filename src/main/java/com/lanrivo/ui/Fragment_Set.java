/*
 * Drives the settings screen. onCreateView inflates the layout, routes five text rows to onClick,
 * writes the screen width into CameraApp and creates mHandler. The photo row shows a wait dialog
 * and starts an ImageScan that reports back through mHandler; on MEDIA_SCAN_OK the handler opens
 * MediaTabActivity and cancels the dialog. The logout and exit rows show a confirm dialog whose
 * positive button hands off to HytActivityManager. onClick relies on mHandler, so onCreateView
 * must have run first.
 */
package com.lanrivo.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.camera.util.Common;
import com.lanrivo.camera.util.HytActivityManager;
import com.lanrivo.camera.util.ImageScan;
import com.lanrivo.camera.widget.WaitDialog;
import com.lanrivo.photo.MediaTabActivity;

public class Fragment_Set extends Fragment implements View.OnClickListener {
    private CameraApp cameraApp;
    private Handler mHandler;
    /**
     * At most one dialog is kept here: onClick creates it, and the handler cancels and clears it.
     */
    private WaitDialog mWaitDialog;
    private TextView setAbout;
    private TextView setExit;
    private TextView setLogout;
    private TextView setPhoto;
    private TextView setPsw;

    @Override
    @SuppressLint({"InflateParams", "HandlerLeak"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.cameraApp = (CameraApp) getActivity().getApplication();
        // Inflating with a null root ignores the layout root's layout parameters, which the
        // InflateParams suppression covers.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        this.setPsw = (TextView) view.findViewById(R.id.set_password_tv);
        this.setAbout = (TextView) view.findViewById(R.id.set_about_company_tv);
        this.setLogout = (TextView) view.findViewById(R.id.set_logout_tv);
        this.setExit = (TextView) view.findViewById(R.id.set_exit_app_tv);
        this.setPhoto = (TextView) view.findViewById(R.id.set_photo_tv);
        this.setPsw.setOnClickListener(this);
        this.setAbout.setOnClickListener(this);
        this.setLogout.setOnClickListener(this);
        this.setExit.setOnClickListener(this);
        this.setPhoto.setOnClickListener(this);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        this.cameraApp.setScreenWidth(width);
        // A Handler built without a Looper binds to the creating thread's looper, here the main
        // thread, so handleMessage can start activities and cancel dialogs.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only MEDIA_SCAN_OK is acted on; any other what is ignored.
                switch(msg.what) {
                    // image scan finished
                    case Common.MEDIA_SCAN_OK:
                        // The fragment is detached when its screen went away during the scan.
                        if(Fragment_Set.this.getActivity() == null) {
                            return;
                        }
                        // The application context only names the target; the fragment's own
                        // startActivity launches it from the host activity.
                        Intent intentPhoto = new Intent(Fragment_Set.this.getActivity().getApplicationContext(), MediaTabActivity.class);
                        Fragment_Set.this.startActivity(intentPhoto);
                        if(Fragment_Set.this.mWaitDialog != null) {
                            Fragment_Set.this.mWaitDialog.cancel();
                        }
                        Fragment_Set.this.mWaitDialog = null;
                        return;
                    default:
                        return;
                }
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraApp is assigned in onCreateView, which runs before onResume, so this branch opens
        // LoginActivity only when getApplication() gave null there.
        if(this.cameraApp == null) {
            Intent logIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
            startActivity(logIntent);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.set_logout_tv:
                logoutDialog();
                return;
            case R.id.set_photo_tv:
                // A repeated tap cancels the dialog of a scan that is still running and starts
                // another scan. Each MEDIA_SCAN_OK then opens MediaTabActivity, and the first one
                // to arrive closes the new dialog.
                if(this.mWaitDialog != null) {
                    this.mWaitDialog.cancel();
                }
                this.mWaitDialog = null;
                this.mWaitDialog = new WaitDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                this.mWaitDialog.setWaitText("扫描中，请稍后...");
                // The user cannot dismiss it; it closes only when the handler receives MEDIA_SCAN_OK.
                this.mWaitDialog.setCancelable(false);
                this.mWaitDialog.show();
                // Results come back through mHandler as MEDIA_SCAN_OK.
                ImageScan imageScan = new ImageScan(this.cameraApp, this.mHandler);
                imageScan.scanImage();
                return;
            case R.id.set_about_company_tv:
                Intent intentAbout = new Intent(getActivity().getApplicationContext(), AboutCompayActivity.class);
                startActivity(intentAbout);
                return;
            case R.id.set_password_tv:
                Intent intent = new Intent(getActivity().getApplicationContext(), PasswordActivity.class);
                startActivity(intent);
                return;
            case R.id.set_exit_app_tv:
                exitAppDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Only calls super. Queued messages are not removed, so a late MEDIA_SCAN_OK still reaches
     * handleMessage.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void logoutDialog() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(getActivity());
        exitDialog.setTitle("注销");
        exitDialog.setMessage("确定要注销？");
        exitDialog.setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HytActivityManager ham = HytActivityManager.getInstance();
                // BaseActivity pushes each instance of its subclasses onto HytActivityManager in
                // onCreate, and the manager decides here which ones finish.
                ham.finishLogoutActivity();
            }
        });
        // The empty listener is enough, because AlertDialog closes itself when either button is
        // pressed.
        exitDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        exitDialog.show();
    }

    private void exitAppDialog() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(getActivity());
        exitDialog.setTitle("退出");
        exitDialog.setMessage("确定要走了？");
        exitDialog.setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HytActivityManager ham = HytActivityManager.getInstance();
                ham.finishAllActivity();
            }
        });
        exitDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        exitDialog.show();
    }
}
