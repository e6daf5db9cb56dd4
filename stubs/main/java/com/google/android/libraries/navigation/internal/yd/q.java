// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.yd;

public class q {
    public Object a_6;
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public <R> R e() { return null; }
}
