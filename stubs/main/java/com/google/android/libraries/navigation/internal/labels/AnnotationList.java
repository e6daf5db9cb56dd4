// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class AnnotationList {
    public <R> R getFeatureIds() { return null; }
    public <R> R indexOf(Object p0) { return null; }
    public <R> R iterator() { return null; }
}
