// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.phoenix;

public enum ConversionUtils {
    INSTANCE;
    public static <R> R toLatLng(Object p0) { return null; }
    public static <R> R toPointOfInterest(Object p0, Object p1) { return null; }
}
