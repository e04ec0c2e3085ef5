package com.lanrivo.ui;

public class PasswordActivity extends android.app.Activity {
}
