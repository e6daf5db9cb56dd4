// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class MatchCache {
    public int lookup(Object p0, Object p1) { return 0; }
    public void record(Object p0, Object p1, Object p2) {}
}
