// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cy;

public class b {
    public <R> R A() { return null; }
    public boolean B() { return false; }
    public boolean C() { return false; }
    public boolean D() { return false; }
    public boolean E() { return false; }
    public boolean Q() { return false; }
    public b S() { return null; }
    public int a() { return 0; }
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public com.google.android.libraries.navigation.internal.cu.at e() { return null; }
    public <R> R p() { return null; }
    public <R> R q() { return null; }
    public com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.cs.c> r() { return null; }
    public boolean v() { return false; }
    public boolean w() { return false; }
}
