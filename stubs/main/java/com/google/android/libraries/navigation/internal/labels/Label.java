// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class Label {
    public <R> R getAnchor() { return null; }
    public <R> R getFeatureId() { return null; }
    public <R> R getFirstLine() { return null; }
    public <R> R getPriority() { return null; }
    public <R> R getRuleKey() { return null; }
    public <R> R getStyle() { return null; }
    public <R> R getTextSpans() { return null; }
    public boolean isAnnotatedAt(Object p0) { return false; }
}
