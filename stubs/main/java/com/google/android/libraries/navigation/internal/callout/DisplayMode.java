// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public enum DisplayMode {
    SHOW_ALL, SHOW_ALTERNATES_ONLY, SHOW_NONE;
}
