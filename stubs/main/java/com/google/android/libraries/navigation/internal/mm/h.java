// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mm;

public class h {
    public void a(Object p0, Object p1) { }
}
