// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cy;

public class b {
    public <R> R A() { return null; }
    public <R> R B() { return null; }
    public <R> R C() { return null; }
    public <R> R D() { return null; }
    public <R> R E() { return null; }
    public <R> R Q() { return null; }
    public <R> R S() { return null; }
    public <R> R a() { return null; }
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public <R> R e() { return null; }
    public <R> R p() { return null; }
    public <R> R q() { return null; }
    public <R> R r() { return null; }
    public <R> R v() { return null; }
    public <R> R w() { return null; }
}
