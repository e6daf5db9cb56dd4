/*
 * Splits a route polyline into styled segments and turns them into renderables. buildSegments
 * picks one of three results: a single fallback-styled segment when the new draw pattern is off, a
 * single selected-style segment when brightening is off, and otherwise a run of traffic-styled
 * segments with UNKNOWN-styled gaps between them. createRenderables has the inherited
 * collectSegments fill parallel lists of points, indices, fill styles and casing styles, then
 * passes them to the PolylineRenderer. Both collaborators come from the constructor and are only
 * read afterwards.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.geo.mapcore.api.model.GeoPoint;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aaf.g;
import com.google.android.libraries.navigation.internal.abb.h;
import com.google.android.libraries.navigation.internal.polyline.PolylineRenderer;
import com.google.android.libraries.navigation.internal.render.Renderable;
import com.google.android.libraries.navigation.internal.render.StyleBundle;
import com.google.android.libraries.navigation.internal.styleproto.LineJoin;
import com.google.android.libraries.navigation.internal.styleproto.StrokeOptions;
import com.google.android.libraries.navigation.internal.traffic.TrafficLevel;
import com.google.android.libraries.navigation.internal.traffic.TrafficSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineSegmenter extends SegmentRendererBase {
    private final StyleProvider styleProvider;

    private final PolylineRenderer renderer;

    public PolylineSegmenter(
            StyleProvider styleProvider, PolylineRenderer renderer) {
        this.renderer = renderer;
        this.styleProvider = styleProvider;
    }

    /**
     * Each Segment pairs a fill style and a casing style with the point index where that segment
     * starts, so segments are appended in increasing start order.
     */
    @Override
    protected final List<Segment> buildSegments(
            PolylineInput input, boolean brightenColors, boolean newDrawRoutePattern) {
        List<Segment> segments = new ArrayList<>();
        // The two early exits return one segment starting at index 0, which styles the whole
        // polyline with a single bundle and ignores the traffic data.
        if (!newDrawRoutePattern) {
            StyleBundle style =
                    styleProvider.getFallbackStyle();
            StyleBundle casingStyle =
                    styleProvider.getFallbackStyle();
            segments.add(new Segment(style, casingStyle, 0));
            return segments;
        }
        if (!brightenColors) {
            StyleBundle style =
                    styleProvider.getSelectedStyle();
            StyleBundle casingStyle =
                    styleProvider.getSelectedStyle();
            segments.add(new Segment(style, casingStyle, 0));
            return segments;
        }

        // Sorting works on a local list rather than on the list returned by the input.
        List<TrafficSegment> congestionLevels = new ArrayList<>(input.getTrafficSegments());

        // Ordering by start index lets one forward pass use previousIndex to find both the gaps
        // and the overlaps.
        Collections.sort(
                congestionLevels,
                (left, right) -> Integer.compare(left.getStartIndex(), right.getStartIndex()));

        // previousIndex is the first point index not yet covered by a segment.
        int previousIndex = 0;
        int size = congestionLevels.size();

        // Example: levels starting at 0 with length 5 and at 8 with length 2 give segments at 0
        // (traffic), 5 (UNKNOWN), 8 (traffic) and 10 (UNKNOWN); a level starting at 3 would then
        // be dropped whole, even if it ran past 5.
        for (int i = 0; i < size; i++) {
            TrafficSegment level = congestionLevels.get(i);
            // Skip levels that overlap the part already covered.
            if (level.getStartIndex() < previousIndex) {
                continue;
            }
            // First append UNKNOWN from previous to current.
            if (level.getStartIndex() > previousIndex) {
                StyleBundle style =
                        styleProvider.getStyleFor(TrafficLevel.UNKNOWN);
                StyleBundle casingStyle =
                        styleProvider.getDefaultStyle();
                // The gap segment starts where the previous level ended and, like traffic
                // segments, uses the default casing.
                segments.add(new Segment(style, casingStyle, previousIndex));
            }
            StyleBundle style = styleProvider.getStyleFor(
                    level.getLevel());
            level.getLevel();
            StyleBundle casingStyle = styleProvider.getDefaultStyle();
            segments.add(new Segment(style, casingStyle, level.getStartIndex()));
            // Advance past this level's last point, e.g. start 8 with length 2 gives 10.
            previousIndex = level.getStartIndex() + level.getLength();
        }
        // Append last UNKNOWN class.
        StyleBundle style = styleProvider.getStyleFor(TrafficLevel.UNKNOWN);
        StyleBundle casingStyle = styleProvider.getDefaultStyle();
        // The trailing UNKNOWN segment is always added, even when the last level reaches the end
        // of the line; with no traffic segments at all the result is a single UNKNOWN segment at
        // index 0.
        segments.add(new Segment(style, casingStyle, previousIndex));
        return segments;
    }

    /**
     * Draws with the segments selected for brightenColors; newDrawRoutePattern is not a parameter
     * here, so how buildSegments gets that flag depends on collectSegments.
     */
    @Override
    public final List<Renderable> createRenderables(
            PolylineInput input, boolean brightenColors) {
        List<GeoPoint> pointList = new ArrayList<>();
        List<Integer> indexList = new ArrayList<>();
        List<StyleBundle> segmentFillStyleList = new ArrayList<>();
        List<StyleBundle> segmentFillCasingStyleList = new ArrayList<>();

        collectSegments(input, brightenColors, pointList, indexList, segmentFillStyleList, segmentFillCasingStyleList);

        av.b(!pointList.isEmpty(), "At least one merged point must be provided.");

        pointList.size();
        indexList.size();
        segmentFillStyleList.size();
        input.getPolygonCasingWidth();
        input.getPolygonFillWidth();

        // Both ends get rounded-out caps and corners get bevel joins; the casing width and the
        // fill width both come from the input.
        return renderer.buildPolylines(
                pointList,
                h.a(indexList),
                segmentFillStyleList,
                segmentFillCasingStyleList,
                0,
                input.getPolygonCasingWidth(),
                StrokeOptions.Cap.CAP_ROUNDED_OUT,
                StrokeOptions.Cap.CAP_ROUNDED_OUT,
                LineJoin.BEVEL,
                input.getPolygonFillWidth());
    }

    private static final g logger =
            g.a("com/google/android/libraries/navigation/internal/do/be");
}
