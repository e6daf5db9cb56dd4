// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routes;

public class Waypoint {
    public <R> R getKind() { return null; }
    public String getName(Object p0) { return null; }
    public boolean isFlagged() { return false; }
}
