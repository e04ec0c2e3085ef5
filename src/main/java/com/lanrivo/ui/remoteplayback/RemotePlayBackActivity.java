package com.lanrivo.ui.remoteplayback;

public class RemotePlayBackActivity extends android.app.Activity {
}
