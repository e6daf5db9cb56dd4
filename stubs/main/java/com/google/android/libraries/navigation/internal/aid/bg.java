// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

public class bg<T> {
    public bg() { }
    public void a(Object p0, Object p1) { }
    public T c(int p0) { return null; }
    public java.util.Collection<T> values() { return null; }
}
