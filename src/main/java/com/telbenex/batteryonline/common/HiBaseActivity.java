/*
 * Gives the app's screens a helper that briefly shows a message over the current activity.
 */
package com.telbenex.batteryonline.common;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public abstract class HiBaseActivity extends AppCompatActivity {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
