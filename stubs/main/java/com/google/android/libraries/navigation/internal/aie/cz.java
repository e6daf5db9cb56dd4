// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aie;

public class cz<T> {
    public <R> R a(Object p0) { return null; }
    public void a(Object p0, Object p1) {}
    public Values<T> b() { return new Values<>(); }
    public static class Values<T> extends java.util.AbstractCollection<T> {
        public java.util.Iterator<T> a() { return iterator(); }
        @Override public java.util.Iterator<T> iterator() { return java.util.Collections.emptyIterator(); }
        @Override public int size() { return 0; }
    }
    public void clear() { }
    public <R> R d(Object p0) { return null; }
}
