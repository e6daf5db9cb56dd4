// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.te;

public class g {
    public void a(Object p0) { }
    public void a(Object p0, Object p1) { }
}
