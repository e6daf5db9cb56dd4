// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class CachedAnnotatedLabel {
    public java.util.Collection<com.google.android.libraries.navigation.internal.tiledata.Annotation> annotations;
    public int generation;
    public Label label;
    public CachedAnnotatedLabel(Object p0, Object p1, Object p2) {
    }
    public void update(Object p0, Object p1, Object p2) {}
}
