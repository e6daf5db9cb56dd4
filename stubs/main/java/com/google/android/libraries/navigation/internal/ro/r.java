// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ro;

public class r extends a {
    public boolean l;
    public boolean w;
    public void a(Object p0) {}
    public <R> R j() { return null; }
    public <R> R t() { return null; }
}
