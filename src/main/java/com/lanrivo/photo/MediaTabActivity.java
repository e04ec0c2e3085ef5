package com.lanrivo.photo;

public class MediaTabActivity extends android.app.Activity {
}
