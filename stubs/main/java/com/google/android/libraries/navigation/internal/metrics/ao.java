// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.metrics;

public class ao {
    public Object a;
    public ao(Object p0) { }
    public void a(Object p0) { }
}
