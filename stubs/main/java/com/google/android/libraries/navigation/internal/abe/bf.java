// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

public class bf {
    public void a(Object p0, Object p1, Object p2) {}
    public <R> R b(Object p0, Object p1, Object p2, Object p3) { return null; }
    public void execute(Object p0) {}
}
