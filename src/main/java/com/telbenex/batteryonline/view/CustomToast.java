package com.telbenex.batteryonline.view;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one still on screen.
 */
public class CustomToast {
    private static Toast mToast;

    public static void showToast(Context context, String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
