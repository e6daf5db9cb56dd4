// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class ar {
    public static ar a(Object p0) { return null; }
    public boolean z;
}
