// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.navcore.ui.header.views;

public class HeaderLanes {
    public static <R> R fromPathGuidance(Object p0) { return null; }
}
