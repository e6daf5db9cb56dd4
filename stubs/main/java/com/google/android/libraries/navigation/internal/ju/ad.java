// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ju;

public class ad {
    public com.google.android.libraries.navigation.internal.jm.c<java.util.List<com.google.android.libraries.navigation.internal.ej.af>> a;
    public <R> R a(Object p0) { return null; }
}
