// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ni;

public class l {
    public l(Object p0, Object p1, Object p2) { }
    public <R> R b() { return null; }
    public java.util.List<Object> c() { return null; }
}
