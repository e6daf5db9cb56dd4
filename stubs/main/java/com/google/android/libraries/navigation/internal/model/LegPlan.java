// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.model;

public class LegPlan {
    public boolean appliesTo(Object p0) { return false; }
    public <R> R getParent() { return null; }
    public boolean isExcluded() { return false; }
}
