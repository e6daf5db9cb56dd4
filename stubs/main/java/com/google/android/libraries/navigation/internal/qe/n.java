// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class n {
    public void a(Object p0) {}
    public <R> R b() { return null; }
    public <R> R i() { return null; }
}
