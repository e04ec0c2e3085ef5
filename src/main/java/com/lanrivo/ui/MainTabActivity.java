package com.lanrivo.ui;

public class MainTabActivity extends android.app.Activity {
}
