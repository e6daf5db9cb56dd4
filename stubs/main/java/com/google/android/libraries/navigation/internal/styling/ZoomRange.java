// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.styling;

public class ZoomRange {
    public static float resolveMax(Object p0, Object p1) { return 0f; }
    public static float resolveMin(Object p0, Object p1) { return 0f; }
}
