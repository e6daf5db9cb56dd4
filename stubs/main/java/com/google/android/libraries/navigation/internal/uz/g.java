// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.uz;

public class g {
    public com.google.android.libraries.navigation.internal.ej.j a;
    public boolean d;
    public boolean e;
    public boolean f;
    public boolean g;
    public RouteState i;
    public boolean d() { return false; }
    public boolean e() { return false; }
    public <R> R f() { return null; }
    public static class RouteState { public com.google.android.libraries.navigation.internal.adu.a e; public com.google.android.libraries.navigation.internal.tp.a c() { return null; } }
}
