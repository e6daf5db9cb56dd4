// Stand-in for the screenshot tool's ScreenShotTools: draws a view (a scrolling view with all of
// its content) into a Bitmap once the view is laid out, and hands it to the callback on the main
// thread. The single instance is reached as ScreenShotTools.instance, ScreenShotTools.getInstance()
// and ScreenShotTools.Companion_2.getInstance(), the forms the app's Kotlin and Java use.
package com.bear.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;

public final class ScreenShotTools {
    public static final ScreenShotTools instance = new ScreenShotTools();

    public static final class Companion_2 {
        private Companion_2() {
        }

        public static ScreenShotTools getInstance() {
            return instance;
        }
    }

    private ScreenShotTools() {
    }

    public static ScreenShotTools getInstance() {
        return instance;
    }

    public void takeCapture(Context context, View view, IScreenShotCallBack callBack) {
        view.post(() -> {
            Bitmap bitmap = draw(view);
            if (callBack == null) {
                return;
            }
            callBack.onResult(bitmap == null ? null : new ScreenBitmap(bitmap));
            if (bitmap != null) {
                callBack.requestShareBitmap(bitmap);
            }
        });
    }

    private static Bitmap draw(View view) {
        View target = view;
        if ((view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView)
                && ((ViewGroup) view).getChildCount() > 0) {
            target = ((ViewGroup) view).getChildAt(0);
        }
        int width = target.getWidth();
        int height = target.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        target.draw(canvas);
        return bitmap;
    }
}
