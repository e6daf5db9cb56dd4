// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class CachedAnnotatedLabel {
    public Object annotations;
    public int generation;
    public Object label;
    public CachedAnnotatedLabel(Object p0, Object p1, Object p2) {
    }
    public void update(Object p0, Object p1, Object p2) {}
}
