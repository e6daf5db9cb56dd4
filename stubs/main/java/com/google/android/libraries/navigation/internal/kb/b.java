// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kb;

public class b {
    public b() { }
    public <R> R a() { return null; }
    public void a(Object p0) { }
}
