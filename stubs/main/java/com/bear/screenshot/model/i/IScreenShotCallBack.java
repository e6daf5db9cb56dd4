// Stand-in for the screenshot tool's IScreenShotCallBack: receives a capture, wrapped (onResult,
// null if the view could not be drawn) or as a plain bitmap (requestShareBitmap, only on success).
package com.bear.screenshot.model.i;

import android.graphics.Bitmap;

import com.bear.screenshot.model.ScreenBitmap;

public interface IScreenShotCallBack {
    default void onResult(ScreenBitmap screenBitmap) {
    }

    default void requestShareBitmap(Bitmap bitmap) {
    }
}
