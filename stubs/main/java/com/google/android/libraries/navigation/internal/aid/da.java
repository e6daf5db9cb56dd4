// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

public class da {
    public void a(Object p0) {}
    public void addAll(Object p0) {}
    public <R> R clear() { return null; }
    public <R> R isEmpty() { return null; }
}
