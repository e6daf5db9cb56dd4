// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.locationconvert;

public class LocationConverter {
    public static <R> R fromAndroid(Object p0) { return null; }
}
