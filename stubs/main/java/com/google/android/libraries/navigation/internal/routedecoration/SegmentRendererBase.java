// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public abstract class SegmentRendererBase {
    public SegmentRendererBase() {
    }
    protected java.util.List<Segment> buildSegments(PolylineInput p0, boolean p1, boolean p2) { return null; }
    public <R> R collectSegments(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) { return null; }
    public java.util.List<com.google.android.libraries.navigation.internal.render.Renderable> createRenderables(PolylineInput p0, boolean p1) { return null; }
}
