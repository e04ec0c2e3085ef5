package com.lanrivo.photo;

public class ImagePagerActivity extends android.app.Activity {
}
