package com.lanrivo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.lanrivo.camera.util.HytActivityManager;
import com.lanrivo.camera.util.Tools;

/**
 * @ClassName: BaseActivity
 * @Description:所有Activity的基类，实现了OnClickListener接口，并把抽象方法widgetClick暴露出实体类去实现
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    /**
     * 全屏标识,增加是否全屏的设置项
     */
    private boolean mAllowFullScreen = true;

    /**
     * 设置是否全屏
     * @param allowFullScreen 是否全屏
     */
    public void setAllowFullScreen(boolean allowFullScreen) {
        // Read only once, in onCreate, so it has no effect unless it is set before super.onCreate
        // runs.
        this.mAllowFullScreen = allowFullScreen;
    }

    /**
     * 初始化组件
     * init  view components
     */
    protected abstract void initView();

    /**
     * 初始化数据
     * init data for the components
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen flags are applied before initView, so they are in place before a
        // subclass sets its content.
        Tools.windowNoTitle(BaseActivity.this);
        if (mAllowFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final HytActivityManager ham = HytActivityManager.getInstance();
        // Registered here so HytActivityManager's logout and exit calls can finish it.
        ham.pushOneActivity(BaseActivity.this);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 暴露出的方法
     * implement in the extend class
     * @param v the widget that been clicked
     */
    public abstract void widgetClick(View v);
}
