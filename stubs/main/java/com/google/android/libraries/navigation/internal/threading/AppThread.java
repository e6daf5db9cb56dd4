// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.threading;

public enum AppThread {
    LOCATION_SENSORS;
    public void verify(boolean p0) { }
}
