// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class TileJobFactory {
    public <R> R newExplicitJob(Object p0, Object p1, Object p2, Object p3) { return null; }
    public <R> R newJob(Object p0, Object p1, Object p2) { return null; }
    public <R> R reset() { return null; }
}
