package com.lanrivo.ui;

public class SubRegionActivity extends android.app.Activity {
}
