// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

public enum b {
    ACCESSIBILITY_DELEGATE, CHECKED, CLICKABLE, CONTENT_DESCRIPTION, ELEVATION, ENABLED, FOCUSABLE, LAYOUT_GRAVITY, LAYOUT_HEIGHT, LAYOUT_MARGIN_END, LAYOUT_MARGIN_LEFT, LAYOUT_MARGIN_TOP, LAYOUT_WIDTH, MIN_HEIGHT, MIN_WIDTH, ON_CLICK, TEXT, TEXT_APPEARANCE, TEXT_COLOR;
}
