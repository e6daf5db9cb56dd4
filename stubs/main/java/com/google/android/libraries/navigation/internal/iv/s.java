// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.iv;

public class s {
    public s(Object p0, Object p1) { }
    public void b(Object p0) { }
    public void c(Object p0) { }
}
