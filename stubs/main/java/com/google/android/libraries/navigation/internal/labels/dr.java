// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class dr {
    public dr a(Object p0) { return null; }
    public dr a(Object p0, Object p1) { return null; }
    public void a(String message, Object... args) {}
}
