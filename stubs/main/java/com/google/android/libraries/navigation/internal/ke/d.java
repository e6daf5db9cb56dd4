// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ke;

public class d {
    public void a(Object p0) {}
    public long a(Object p0, Object p1) { return 0L; }
    public String a(Object p0, String p1) { return p1; }
    public <R> R a(Object p0, Object p1, Object p2) { return null; }
    public boolean b(Object p0) { return false; }
    public <R> R b(Object p0, Object p1) { return null; }
}
