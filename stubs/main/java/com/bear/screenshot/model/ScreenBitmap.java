// Stand-in for the screenshot tool's ScreenBitmap: the captured image.
package com.bear.screenshot.model;

import android.graphics.Bitmap;

public class ScreenBitmap {
    private final Bitmap bitmap;

    public ScreenBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
