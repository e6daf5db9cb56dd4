package com.telbenex.batteryonline.view;

/**
 * The wheels of the collection dialog are WheelPickers; this holds the selection listener type
 * that CaijiDialog declares. Subclasses override onSelected, which does nothing by itself.
 */
public class WheelView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
