/*
 * Enum whose single constant carries a layout resource id, read through the public final field
 * layoutResId, together with setup and tab-list hooks that callers can invoke on each constant.
 */
package com.telbenex.batteryonline.model;

import com.telbenex.batteryonline.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Simple demos
 */
public enum Demo {

    INDICATOR_TRICK1(R.layout.demo_indicator_trick1);

    public final int layoutResId;

    Demo(final int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setup(final SmartTabLayout layout) {
        // noop
    }

    public int[] tabs() {
        return tab10();
    }

    public static int[] tab3() {
        return new int[0];
    }

    public static int[] tab10() {
        return new int[0];
    }
}
