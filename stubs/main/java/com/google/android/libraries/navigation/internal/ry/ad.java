// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public class ad {
    public ad() {
    }
    public <R> R a() { return null; }
    public <R> R a(Object p0) { return null; }
}
