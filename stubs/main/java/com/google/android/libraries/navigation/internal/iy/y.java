// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.iy;

public class y {
    public A a_6;
    public <R> R a(Object p0) { return null; }
    public static class A { public Object D; public boolean bo; public float aV; public boolean bc; public boolean bd; public com.google.android.libraries.navigation.internal.ahd.eq bb; }
}
