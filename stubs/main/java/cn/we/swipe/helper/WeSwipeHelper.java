// Stand-in for WeSwipe's WeSwipeHelper: holds the interface a swipeable row's ViewHolder implements.
package cn.we.swipe.helper;

import android.view.View;

public class WeSwipeHelper {
    public interface SwipeLayoutTypeCallBack {
        /** How far (px) the row slides open, uncovering its menu. */
        float getSwipeWidth();

        /** The view that slides. */
        View needSwipeLayout();

        /** The view that stays on screen. */
        View onScreenView();
    }
}
