package com.lanrivo.ui;

public class TabCameraActivity extends android.app.Activity {
}
