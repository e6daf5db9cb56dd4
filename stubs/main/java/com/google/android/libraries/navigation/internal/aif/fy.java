// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aif;

public class fy<T, U> {
    public fy(Object p0) {
    }
    public Entries d() { return new Entries(); }
    public static class Entries {
        public es b() { return new es(); }
    }
    public <R> R get(Object p0) { return null; }
    public void put(Object p0, Object p1) {}
    public <R> R size() { return null; }
}
