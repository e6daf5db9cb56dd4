// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class AnnotationIterator {
    public int index;
    public <R> R hasNext() { return null; }
    public <R> R next() { return null; }
}
