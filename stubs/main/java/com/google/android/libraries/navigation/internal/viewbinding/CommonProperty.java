// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.viewbinding;

public enum CommonProperty implements Property {
    BACKGROUND, DIVIDER, LAYOUT_HEIGHT, LAYOUT_WIDTH, SCROLLBARS;
}
