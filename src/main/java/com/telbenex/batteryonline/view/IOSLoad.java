/*
 * Shows a full-screen rotating image as a wait dialog and tracks one shown instance in a static
 * field. Builder.show() first closes the tracked one, then shows and records a new one.
 * cancelDialog() clears the record and dismisses that dialog only if it is still showing. An
 * IOSLoad created and shown directly is never recorded, so cancelDialog() won't close it.
 */
package com.telbenex.batteryonline.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.telbenex.batteryonline.R;

/**
 * The spinning "please wait" dialog. Only one is on screen: Builder.show() replaces the one
 * showing, and cancelDialog() closes it, also when none is showing.
 */
public class IOSLoad extends Dialog {
    /**
     * This is set only by Builder.show() and cleared only by cancelDialog().
     */
    private static IOSLoad current;

    public IOSLoad(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
        ImageView imgLoading = (ImageView) findViewById(R.id.img_loading);
        // The pivot is half the image's own width and height, so it turns in place.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second, repeating without end at constant speed.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imgLoading.startAnimation(rotate);
    }

    public static void cancelDialog() {
        IOSLoad dialog = current;
        // The record is cleared before dismissing, so a dismiss that throws leaves no stale dialog
        // behind.
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window went with a finished activity
            }
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public IOSLoad show() {
            cancelDialog();
            IOSLoad dialog = new IOSLoad(context);
            dialog.show();
            // This is recorded only after show() returns.
            current = dialog;
            return dialog;
        }
    }
}
