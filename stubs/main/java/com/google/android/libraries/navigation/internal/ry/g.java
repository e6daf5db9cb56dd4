// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public class g {
    public <R> R a() { return null; }
    public <R> R b() { return null; }
    public <R> R d() { return null; }
    public <R> R e() { return null; }
    public <R> R f() { return null; }
    public static <R> R g() { return null; }
}
