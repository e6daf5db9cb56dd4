// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aff;

public enum w {
    BICYCLE, BIKESHARING, DRIVE, TRANSIT, WALK;
    public static w a(int p0) { return null; }
}
