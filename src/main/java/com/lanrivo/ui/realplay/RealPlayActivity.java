package com.lanrivo.ui.realplay;

public class RealPlayActivity extends android.app.Activity {
}
