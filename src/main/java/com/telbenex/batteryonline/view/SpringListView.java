package com.telbenex.batteryonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that can be pulled a little past its ends and springs back. Its spring header is row 0:
 * the callers' item clicks count their rows from 1.
 */
public class SpringListView extends ListView {
    private static final int MAX_OVERSCROLL_DP = 60;
    private final int maxOverScroll;

    public SpringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxOverScroll = (int) (MAX_OVERSCROLL_DP * context.getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        addHeaderView(new View(context), null, false);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScroll, isTouchEvent);
    }
}
