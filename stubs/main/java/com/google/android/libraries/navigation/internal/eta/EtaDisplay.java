// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.eta;

public class EtaDisplay {
    public static <R> R formatDuration(Object p0, Object p1, Object p2) { return null; }
    public static void setTimesShown(Object p0, Object p1) { }
    public static boolean shouldShowTimes(Object p0) { return false; }
}
