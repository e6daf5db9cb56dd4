// Stand-in for LockTableView's DisplayUtil: the screen metrics the table sizes its cells with,
// filled in by the app, and the px/dp conversion.
package com.rmondjone.locktableview;

import android.content.Context;

public class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
