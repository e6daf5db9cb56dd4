// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class Label {
    public Anchor getAnchor() { return null; }
    public static class Anchor {
        public boolean d() { return false; }
        public Point b() { return null; }
        public static class Point {
            public com.google.android.libraries.geo.mapcore.api.model.TimeRange position;
        }
    }
    public long getFeatureId() { return 0; }
    public int getFirstLine() { return 0; }
    public <R> R getPriority() { return null; }
    public <R> R getRuleKey() { return null; }
    public Style getStyle() { return null; }
    /** What getStyle() hands back (name chosen here; the code never names it). */
    public static class Style {
        public java.util.List<Object> attributes;
    }
    public <R> R getTextSpans() { return null; }
    public boolean isAnnotatedAt(Object p0) { return false; }
}
