// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.hx;

public class y {
    public int a() { return 0; }
    public <R> R a(Object p0) { return null; }
    public TileRequester a(int version) { return null; }
    // what a(int) hands out for a tile version
    public interface TileRequester {
        void a(com.google.android.libraries.navigation.internal.rw.bx tile);
    }
    public long b() { return 0; }
    public long c() { return 0; }
    public <R> R d() { return null; }
}
