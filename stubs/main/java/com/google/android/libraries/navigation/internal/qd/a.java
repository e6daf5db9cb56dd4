// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qd;

public class a {
    public <R> R a(Object p0, Object p1) { return null; }
    public <R> R c() { return null; }
    public <R> R h() { return null; }
}
