/*
 * Turns one route object into an ordered list of ao segments and wraps it in an as. Callers get an
 * ar from as.a, may register stops per leg and set the public fields, then call a(). For TRANSIT
 * and BIKESHARING routes, a() uses addSegmentsByMode; for other modes it uses addSegments and then
 * addSegmentsFromPoints. Every path appends aq instances to the shared segments list, and most
 * pass lastSegmentEnd of the list so far into each new aq, so append order matters.
 */
package com.google.android.libraries.navigation.internal.do_;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.fk;
import com.google.android.libraries.navigation.internal.aew.cb;
import com.google.android.libraries.navigation.internal.aew.cj;
import com.google.android.libraries.navigation.internal.aew.cl;
import com.google.android.libraries.navigation.internal.ahd.hh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ar {

    /**
     * Supplies points, steps, legs and the travel mode; every aq also gets Integer.MAX_VALUE minus
     * its d().
     */
    private final com.google.android.libraries.navigation.internal.cu.ap route;
    /**
     * Read only through hasTrafficFlag, which takes its default and per-name overrides from
     * config.Q().
     */
    private final com.google.android.libraries.navigation.internal.iy.h config;

    /**
     * Starts at -1 and reaches by.a through buildSegments and buildSegment for each step that has
     * a style.
     */
    public int a;
    /**
     * collectSpecialEvents filters this list for every aq built by addSegments.
     */
    public List<com.google.android.libraries.navigation.internal.aew.ax> b_4;

    /**
     * Keyed by leg index, filled by a(int, List) and read only by stopsAt.
     */
    private final Map<Integer, List<com.google.android.libraries.navigation.internal.du.b>> stopsByIndex;
    /**
     * When true, shouldShowStep marks every leg built by addSegments visible.
     */
    public boolean c_3;
    /**
     * When false, addSegments passes an empty traffic list even if the route has traffic data.
     */
    public boolean d;
    /**
     * Handed to as without copying and never cleared, so calling a() twice appends a second set.
     */
    private final List<ao> segments;

    ar(
            com.google.android.libraries.navigation.internal.cu.ap route,
            com.google.android.libraries.navigation.internal.iy.h config) {
        this.a = -1;
        this.b_4 = dy.h();
        this.stopsByIndex = new HashMap<>();
        this.c_3 = false;
        this.d = false;
        this.segments = new ArrayList<>();
        this.route = route;
        this.config = config;
    }

    /**
     * Replaces any earlier list for the same leg index and returns this so calls can be chained.
     */
    public ar a(int i,
            List<com.google.android.libraries.navigation.internal.du.b> stops) {
        this.stopsByIndex.put(i, stops);
        return this;
    }

    /**
     * In the non-transit branch, the arcs from addSegmentsFromPoints land after all leg segments.
     */
    public as a() {
        com.google.android.libraries.navigation.internal.cu.ap r = this.route;
        if (r.f_3 == com.google.android.libraries.navigation.internal.aff.w.TRANSIT
                || r.f_3 == com.google.android.libraries.navigation.internal.aff.w.BIKESHARING) {
            addSegmentsByMode(r);
        } else {
            addSegments(r, this.c_3);
            addSegmentsFromPoints(r);
        }
        return new as(this.segments);
    }

    /**
     * Adds a dotted WALK arc for each index i of k_2 where x.a(i) is false, from json.f(d) to the
     * point of step c(i). Before each next index, d grows by that mode's ts.c, so values 120 and
     * 80 give d = 0, 120 and 200 for i = 0, 1 and 2. Does nothing when c_3 is null, and stops when
     * i reaches the mode count, before modes[i] is read.
     */
    private void addSegmentsFromPoints(
            com.google.android.libraries.navigation.internal.cu.ap json) {
        double d = 0.0;
        com.google.android.libraries.navigation.internal.cu.bn x =
                json.c_3;
        if (x == null) return;
        com.google.android.libraries.navigation.internal.cu.aj[] modes = x.b;
        int i = 0;
        while (i < json.k_2.size()) {
            y s1 =
                    json.f(d);
            y s2 =
                    y.a(
                            json
                                    .c(i)
                                    .q());
            boolean z = !x
                    .a(i);
            if (s1 != null && s2 != null && z) {
                dy<y> pts = interpolateArc(s1, s2);
                if (!pts.isEmpty()) {
                    this.segments.add(new aq(
                            pts, new ArrayList(), true,
                            com.google.android.libraries.navigation.internal.aff.w.WALK,
                            true, false,
                            dy.h(),
                            dy.h(),
                            dy.h(),
                            dy.h(),
                            Integer.MAX_VALUE - this.route.d(),
                            lastSegmentEnd(this.segments)));
                }
            }
            if (i == modes.length) return;
            com.google.android.libraries.navigation.internal.aew.ca d2 =
                    modes[i].b();
            com.google.android.libraries.navigation.internal.aew.ab ts =
                    d2.e == null ? com.google.android.libraries.navigation.internal.aew.ab.a_7 : d2.e;
            d += (double) ts.c;
            i++;
        }
    }

    /**
     * Adds one aq per run of specs sharing mode and dotted flag, with transit stops and rebased
     * steps; dotted runs are drawn as arcs between consecutive points.
     */
    private void addSegmentsByMode(
            com.google.android.libraries.navigation.internal.cu.ap json) {
        List<y> all = json.i_2.f();
        dy<au> specs = buildSegments(json, a, config);
        List<com.google.android.libraries.navigation.internal.aab.as<Integer, Integer>> runs = groupSegmentRanges(specs);
        int lastIdx = runs.size() - 1;
        for (int idx = 0; idx < runs.size(); idx++) {
            com.google.android.libraries.navigation.internal.aab.as<Integer, Integer> range = runs.get(idx);
            au first = specs.get(range.a);
            List<an> steps = buildStepsRange(range, specs);
            boolean isLast = idx == lastIdx;
            List<cb.c.b> stops = buildTransitStops(range, isLast, json, specs);
            boolean isDotted = first.d();
            int start = first.a().a;
            // A closed run ends one point past the next run's first spec point, so neighbours
            // share a joint: runs whose first specs sit at points 0 and 7 give subList(0, 8). The
            // last run takes every remaining point.
            int end = isLast ? all.size() : specs.get(range.b).a().a + 1;
            List<y> subList = all.subList(start, end);
            List<y> pts = isDotted ? smoothPoints(subList) : subList;
            this.segments.add(new aq(
                    pts, steps, true, first.c(), isDotted, false,
                    dy.h(),
                    stops, dy.h(), dy.h(),
                    Integer.MAX_VALUE - this.route.d(),
                    lastSegmentEnd(this.segments)));
        }
    }

    /**
     * Splits specs where isBoundary sees a change. Each pair is (start, exclusive end), the end
     * being the next run's start. Example: modes WALK, WALK, TRANSIT with equal d() give (0,2) and
     * (2,-1). specs.get(0) is read first, so specs must not be empty.
     */
    private static List<com.google.android.libraries.navigation.internal.aab.as<Integer, Integer>> groupSegmentRanges(
            List<au> specs) {
        List<com.google.android.libraries.navigation.internal.aab.as<Integer, Integer>> runs = new ArrayList<>();
        int runStart = 0;
        au prevSeg = specs.get(0);
        for (int i = 1; i < specs.size(); i++) {
            au segment = specs.get(i);
            if (isBoundary(prevSeg, segment)) {
                runs.add(
                        com.google.android.libraries.navigation.internal.aab.as.a(Integer.valueOf(runStart),
                                Integer.valueOf(i)));
                runStart = i;
            }
            prevSeg = segment;
        }
        // The last run is open-ended, marked by -1.
        runs.add(com.google.android.libraries.navigation.internal.aab.as.a(Integer.valueOf(runStart), -1));
        return runs;
    }

    /**
     * Concatenates the 11-point arc of each consecutive pair, so shared endpoints repeat and three
     * points give up to 22. Equal neighbours add nothing, and fewer than two points give an empty
     * list.
     */
    private static List<y> smoothPoints(List<y> points) {
        List<y> result = new ArrayList<>();
        int i = 0;
        while (i < points.size() - 1) {
            y pointA = points.get(i);
            y pointB = points.get(i + 1);
            result.addAll(interpolateArc(pointA, pointB));
            i = i + 1;
        }
        return result;
    }

    /**
     * Rebases each spec's a() to the run's first spec. If that spec's a().a is 12, a seg.a() of 15
     * becomes 3, matching the subList start in addSegmentsByMode.
     */
    private static List<an> buildStepsRange(
            com.google.android.libraries.navigation.internal.aab.as<Integer, Integer> range, List<au> specs) {
        List<an> steps = new ArrayList<>();
        int segStartIdx = range.a;
        int offset = specs.get(segStartIdx).a().a;
        int current = segStartIdx;
        // range.b is exclusive; the open-ended last run (-1) is bounded by the spec count instead.
        int end = range.b == -1 ? specs.size() : range.b;
        while (current < end) {
            an seg = specs.get(current).a();
            steps.add(new ap(
                    seg.a() - offset, seg.b(), seg.c()));
            current += 1;
        }
        return steps;
    }

    /**
     * For transit runs, copies the stops of each spec whose a().c is set. It rewrites each stop's
     * d relative to the int-truncated w_2 value at the run's first point and sets bit 2 of b_5.
     * Example: w_2 value 300 and stop d 450 give 150. Other modes return the first spec's stops
     * and ignore the rest of the run.
     */
    private static List<cb.c.b> buildTransitStops(
            com.google.android.libraries.navigation.internal.aab.as<Integer, Integer> range, boolean isLast,
            com.google.android.libraries.navigation.internal.cu.ap json, List<au> specs) {
        List<cb.c.b> stops = new ArrayList<>();
        au first = specs.get(range.a);
        if (first.c().equals(com.google.android.libraries.navigation.internal.aff.w.TRANSIT)) {
            int offset = (int) json
                    .w_2[first.a().a];
            int start = range.a;
            int end = isLast ? specs.size() : range.b;
            int runOffset = offset;
            int runStart = start;
            while (runStart < end) {
                if (specs.get(runStart).a().c) {
                    for (cb.c.b stop : specs.get(runStart).b()) {
                        // The builder's message is written directly, after p() runs whenever
                        // b_4.z() is false; n() then yields the stored copy.
                        cb.c.b.a builder = (cb.c.b.a) cb.c.b.a_7.a(stop);
                        if (!builder.b_4.z()) {
                            builder.p();
                        }
                        cb.c.b message = (cb.c.b) builder.b_4;
                        message.b_5 |= 2;
                        message.d = stop.d - runOffset;
                        com.google.android.libraries.navigation.internal.afw.ap b = builder.n();
                        cb.c.b stop2 = (cb.c.b) b;
                        stops.add(stop2);
                    }
                }
                runStart += 1;
            }
        } else {
            stops.addAll(first.b());
        }
        return stops;
    }

    /**
     * Builds per-leg segments. Without h(), the whole route becomes one visible aq in the route's
     * mode. Otherwise each leg in c_3 takes its mode from resolveTravelMode, falling back to the
     * route mode. It becomes either walking subsegments or one aq with the shared transit stops,
     * the traffic list and its registered stops.
     */
    private void addSegments(
            com.google.android.libraries.navigation.internal.cu.ap json, boolean alternate) {
        com.google.android.libraries.navigation.internal.aew.cb transitDetail0 =
                json.n_2;
        List transitStops = transitDetail0 == null ? dy.h() : (transitDetail0.i == null ? cb.c.a_7
                : transitDetail0.i).b_5;
        com.google.android.libraries.navigation.internal.cu.a acc =
                json.o;
        dy traffic =
                (acc == null || !this.d)
                        ? dy.h()
                        : acc.a();
        if (json.h() == null) {
            this.segments.add(new aq(
                    json.i_2.f(),
                    new ArrayList(), true,
                    json.f_3, false, false,
                    collectSpecialEvents(this.b_4),
                    transitStops,
                    traffic,
                    dy.h(),
                    Integer.MAX_VALUE - this.route.d()));
            return;
        }
        List<com.google.android.libraries.geo.mapcore.api.model.ar> points = json.y();
        com.google.android.libraries.navigation.internal.cu.bn legs =
                json.c_3;
        if (legs == null) {
            return;
        }
        com.google.android.libraries.navigation.internal.cu.aj[] legModes = legs.b;
        int lastStep = 0;
        int idx = 0;
        while (idx < legModes.length) {
            com.google.android.libraries.navigation.internal.aff.w mode = resolveTravelMode(legModes[idx], json.f_3);
            boolean isFirst = idx == 0;
            com.google.android.libraries.geo.mapcore.api.model.ad loc =
                    points.get(idx).b();
            boolean show = shouldShowStep(idx, json, alternate);
            // Walking legs of routes where C() holds are split by their own steps. The first leg's
            // steps come from L(), and later legs' steps from a(idx - 1, idx).
            if (mode == com.google.android.libraries.navigation.internal.aff.w.WALK
                    && json.C()) {
                com.google.android.libraries.navigation.internal.cu.bb[] slice =
                        isFirst
                                ? json.L()
                                : json.a(idx - 1, idx);
                addWalkSubsegments(json, slice, loc.f(), lastStep, show);
                if (slice.length > 0) {
                    // The next leg's base is one past the last step's k. A last k of 9 gives 10,
                    // which addWalkSubsegments turns into an offset of 9.
                    lastStep = slice[slice.length - 1].k + 1;
                }
            } else {
                this.segments.add(new aq(
                        loc.f(),
                        new ArrayList(),
                        show, mode,
                        false, false,
                        collectSpecialEvents(this.b_4),
                        transitStops,
                        traffic,
                        stopsAt(idx),
                        Integer.MAX_VALUE - this.route.d(),
                        lastSegmentEnd(this.segments)));
            }
            idx++;
        }
    }

    /**
     * Cuts a walking leg into pieces where F of consecutive steps switches between null and
     * non-null, and passes each piece's flag on. Step k values are mapped into points by
     * subtracting baseIndex - 1, or 0 for the first leg: baseIndex 10 and k 14 give point 5.
     * Pieces wait in localBuffer and are added only if all fit. Otherwise one WALK aq over all
     * points replaces them. Nothing is added when J() is false, slice is empty, or splitByFlag
     * returns no ranges.
     */
    private final void addWalkSubsegments(
            com.google.android.libraries.navigation.internal.cu.ap json,
            com.google.android.libraries.navigation.internal.cu.bb[] slice, List<y> points, int baseIndex,
            boolean segmentVisible) {
        if (!json.J() || slice.length <= 0) return;
        dy.b entryDash = dy.g();
        dy.b entryRanges = dy.g();
        splitByFlag(slice, entryDash, entryRanges);
        dy<Boolean> dashFlags = (dy) entryDash.a();
        dy<com.google.android.libraries.navigation.internal.aab.as<Integer, Integer>> ranges = (dy) entryRanges.a();
        List<ao> localBuffer = new ArrayList<>();
        for (int i = 0; i < ranges.size(); i++) {
            com.google.android.libraries.navigation.internal.aab.as<Integer, Integer> range = ranges.get(i);
            int startAbs = slice[range.a].k;
            int offset = baseIndex == 0 ? 0 : baseIndex - 1;
            int startRel = startAbs - offset;
            int endRel =
                    i != ranges.size() - 1
                            ? slice[range.b].k - offset
                            : points.size() - 1;
            // Indices that don't fit the points fall back to one walking segment over all points.
            if (startRel < 0 || endRel >= points.size() || startRel > endRel) {
                this.segments.add(new aq(
                        points, new ArrayList(),
                        segmentVisible,
                        com.google.android.libraries.navigation.internal.aff.w.WALK,
                        false, false,
                        dy.h(),
                        dy.h(),
                        dy.h(),
                        dy.h(),
                        Integer.MAX_VALUE - this.route.d(),
                        lastSegmentEnd(this.segments)));
                return;
            }
            List<y> subPoints = points.subList(startRel, endRel + 1);
            boolean usePredictedRef = dashFlags.get(i);
            aq sub =
                    new aq(
                            subPoints, new ArrayList(), segmentVisible,
                            com.google.android.libraries.navigation.internal.aff.w.WALK,
                            false, usePredictedRef,
                            dy.h(),
                            dy.h(),
                            dy.h(),
                            dy.h(),
                            Integer.MAX_VALUE - this.route.d(),
                            lastSegmentEnd(
                                    localBuffer.isEmpty()
                                            ? this.segments
                                            : localBuffer));
            localBuffer.add(sub);
        }
        this.segments.addAll(localBuffer);
    }

    /**
     * Builds an 11-point arc between two points; the points are ordered by x first so the arc
     * bulges to the same side whatever the direction.
     */
    private static dy<y> interpolateArc(y start, y end) {
        boolean isReversed = start.a > end.a;
        y s = isReversed ? end : start;
        y e = isReversed ? start : end;
        double startX = s.a;
        double endX = e.a;
        double startY = s.b;
        double endY = e.b;
        // Equal endpoints would make hypot zero in the divisions below.
        if (startX == endX && startY == endY) return dy.h();

        // The center sits sqrt(3)/4 of the chord from the midpoint along (-dy, dx). For (0,0) to
        // (10,0), the chord is 10, r is about 4.33, and the center rounds to (5,4).
        double hypot = Math.hypot(startX - endX, startY - endY);
        double r = ((Math.sqrt(3.0) / 4.0) * hypot);
        double centerX = ((-(endY - startY)) / hypot) * r + ((startX + endX) / 2.0);
        double centerY = ((endX - startX) / hypot) * r + ((startY + endY) / 2.0);

        int roundCenterX = (int) Math.round(centerX);
        int roundCenterY = (int) Math.round(centerY);
        y center = new y(roundCenterX, roundCenterY);

        List<y> points = new ArrayList<>(11);
        points.add(s);
        // Nine inner points come from al.a at one to nine tenths of the chord length; with s and e
        // that makes 11.
        for (int i = 1; i < 10; i++) {
            double t = (double) i / 10.0;
            y point = new y(0, 0);
            com.google.android.libraries.geo.mapcore.api.model.al.a(s, center, e,
                    1, t * hypot, point);
            points.add(point);
        }
        points.add(e);
        // Restores the caller's start-to-end order after the x-ordering.
        if (isReversed) {
            Collections.reverse(points);
        }
        return dy.a(points);
    }

    /**
     * Legs with no registered list get an empty one.
     */
    private final List<com.google.android.libraries.navigation.internal.du.b> stopsAt(int legIdx) {
        List<com.google.android.libraries.navigation.internal.du.b> at =
                this.stopsByIndex.get(legIdx);
        if (at != null) return at;
        return dy.h();
    }

    /**
     * Groups consecutive steps by whether F is set, adding one flag and one range per group. A
     * closed range ends at the next group's first index. The final range ends at the last index
     * and is added only if it spans two or more steps. So set, set, unset gives only (0,2) true,
     * while set, unset, unset gives (0,1) true and (1,2) false.
     */
    private static void splitByFlag(com.google.android.libraries.navigation.internal.cu.bb[] slice,
            dy.b<Boolean> flagTracker,
            dy.b<com.google.android.libraries.navigation.internal.aab.as<Integer, Integer>> rangeTracker) {
        if (slice.length <= 0) {
            return;
        }
        com.google.android.libraries.navigation.internal.cu.bb first = slice[0];
        boolean lastVal = first.F != null;
        int segStart = 0;
        for (int i = 1; i < slice.length; i++) {
            com.google.android.libraries.navigation.internal.cu.bb stepI = slice[i];
            boolean current = stepI.F != null;
            if (lastVal != current) {
                boolean previous = lastVal;
                flagTracker.a(previous);
                rangeTracker.a(com.google.android.libraries.navigation.internal.aab.as.a(Integer.valueOf(segStart), Integer.valueOf(i)));
                lastVal = current;
                segStart = i;
            }
        }
        if (segStart < slice.length - 1) {
            flagTracker.a(lastVal);
            rangeTracker.a(com.google.android.libraries.navigation.internal.aab.as.a(Integer.valueOf(segStart),
                    Integer.valueOf(slice.length - 1)));
        }
    }

    /**
     * Follows O links and returns the first style that is a different object from the step's own,
     * or null when the chain ends.
     */
    private static com.google.android.libraries.navigation.internal.cu.be findPreviousDifferentStyle(
            com.google.android.libraries.navigation.internal.cu.bb step) {
        com.google.android.libraries.navigation.internal.cu.be currentStyle = step.b_4;
        com.google.android.libraries.navigation.internal.cu.bb cursor = step.O;
        while (cursor != null) {
            if (cursor.b_4 != currentStyle) {
                return cursor.b_4;
            }
            cursor = cursor.O;
        }
        return null;
    }

    /**
     * Same walk as findPreviousDifferentStyle, following P links.
     */
    private static com.google.android.libraries.navigation.internal.cu.be findNextDifferentStyle(
            com.google.android.libraries.navigation.internal.cu.bb step) {
        com.google.android.libraries.navigation.internal.cu.be currentStyle = step.b_4;
        com.google.android.libraries.navigation.internal.cu.bb cursor = step.P;
        while (cursor != null) {
            if (cursor.b_4 != currentStyle) {
                return cursor.b_4;
            }
            cursor = cursor.P;
        }
        return null;
    }

    /**
     * Builds one au per step of route.h and skips a step when curr.a(prev) is true. prev stays the
     * last kept spec, so matching steps collapse into it. route.h must not be empty, since
     * steps[0] is read first.
     */
    private static dy<au> buildSegments(
            com.google.android.libraries.navigation.internal.cu.ap route, int vendor,
            com.google.android.libraries.navigation.internal.iy.h config) {
        ds builder = dy.g();
        com.google.android.libraries.navigation.internal.cu.bb[] steps = route.h;
        au prev = buildSegment(steps[0], vendor, config);
        builder.a(prev);
        for (int i = 1; i < steps.length; i++) {
            au curr = buildSegment(steps[i], vendor, config);
            if (!curr.a(prev)) {
                builder.a(curr);
                prev = curr;
            }
        }
        return (dy) builder.a();
    }

    /**
     * The ap carries the step's k, a kl.g.a value when style.i() holds (else 0), and by.a on
     * defaultStop (true without a style). Specials come from the style's nested b_5, read through
     * default instances where a level is null. hasTrafficFlag together with L selects au.b; all
     * other steps use au.a.
     */
    private static au buildSegment(
            com.google.android.libraries.navigation.internal.cu.bb step, int defaultStop,
            com.google.android.libraries.navigation.internal.iy.h config) {
        ds specials = dy.g();
        com.google.android.libraries.navigation.internal.cu.be style = step.b_4;
        boolean isDashed = hasTrafficFlag(step, config);
        boolean routeAlternate = true;
        int waypointStop = 0;
        if (style != null) {
            routeAlternate = by.a(defaultStop, style.b);
            if (style.i()) {
                waypointStop = com.google.android.libraries.navigation.internal.kl.g.a(style.e().e, waypointStop);
            }
            com.google.android.libraries.navigation.internal.aew.by styleProto = style.a;
            com.google.android.libraries.navigation.internal.aew.by.b styleData = styleProto.g == null
                    ? com.google.android.libraries.navigation.internal.aew.by.b.a : styleProto.g;
            cb layoutData = styleData.c == null ? cb.a_7 : styleData.c;
            cb.c waypointInfo = layoutData.i == null ? cb.c.a_7 : layoutData.i;
            if (waypointInfo.b_5.size() > 0) {
                specials.a(waypointInfo.b_5);
            }
        }
        if (isDashed && step.L) {
            return au.b(
                    new ap(step.k, waypointStop, routeAlternate),
                    travelModeOf(step), (dy) specials.a());
        }
        return au.a(
                new ap(step.k, waypointStop, routeAlternate),
                travelModeOf(step), (dy) specials.a());
    }

    /**
     * Returns config.Q().z's entry for the metadata name e. It falls back to config.Q().y when
     * there is no metadata, the name is empty, or the map lacks the name.
     */
    private static boolean hasTrafficFlag(com.google.android.libraries.navigation.internal.cu.bb step,
            com.google.android.libraries.navigation.internal.iy.h config) {
        hh t = config.Q();
        boolean defaultFlag = t.y;
        cj meta = findStyleMetadata(step);
        if (meta == null) return defaultFlag;
        String styleName = meta.e;
        if (styleName.isEmpty()) return defaultFlag;
        Map<String, Boolean> raw = t.z;
        Map<String, Boolean> unmod = java.util.Collections.unmodifiableMap(raw);
        if (unmod.containsKey(styleName)) {
            return unmod.get(styleName);
        }
        return defaultFlag;
    }

    /**
     * Checks in order: the step's own style if bit 2 of its b is set (field c), the next different
     * style if bit 4 is set (field d), then the previous different style if bit 2 is set (field
     * c). A missing own or next style returns null before later checks. A null field yields cj.a.
     */
    private static cj findStyleMetadata(
            com.google.android.libraries.navigation.internal.cu.bb step) {
        com.google.android.libraries.navigation.internal.cu.be currentStyle = step.b_4;
        if (currentStyle == null) return null;
        boolean hasLocal = (currentStyle.e().b & 2) != 0;
        if (hasLocal) {
            cl meta = currentStyle.e();
            return meta.c == null ? cj.a : meta.c;
        }
        com.google.android.libraries.navigation.internal.cu.be nextStyle = findNextDifferentStyle(step);
        if (nextStyle == null) return null;
        boolean hasNextTraffic = (nextStyle.e().b & 4) != 0;
        if (hasNextTraffic) {
            cl meta = nextStyle.e();
            return meta.d == null ? cj.a : meta.d;
        }
        com.google.android.libraries.navigation.internal.cu.be prevStyle = findPreviousDifferentStyle(step);
        if (prevStyle == null) return null;
        boolean hasPrevLocal = (prevStyle.e().b & 2) != 0;
        if (hasPrevLocal) {
            cl meta = prevStyle.e();
            return meta.c == null ? cj.a : meta.c;
        }
        return null;
    }

    /**
     * Keeps, in list order, the l of each item whose c_3 is 22 and whose l has c equal to 4. Other
     * items are read through the default instance.
     */
    private static dy<com.google.android.libraries.navigation.internal.aew.ax.i.e> collectSpecialEvents(
            List<com.google.android.libraries.navigation.internal.aew.ax> stepList) {
        ds result = dy.g();
        for (com.google.android.libraries.navigation.internal.aew.ax step : stepList) {
            com.google.android.libraries.navigation.internal.aew.ax.i config =
                    step.c_3 == 22
                            ? (com.google.android.libraries.navigation.internal.aew.ax.i) step.d_3
                            : com.google.android.libraries.navigation.internal.aew.ax.i.a_7;
            com.google.android.libraries.navigation.internal.aew.ax.i.e eventData =
                    config.l == null ? com.google.android.libraries.navigation.internal.aew.ax.i.e.a_7 : config.l;
            if (eventData.c == 4) {
                result.a(eventData);
            }
        }
        return (dy) result.a();
    }

    /**
     * Uses the step's own a first (unknown values become DRIVE), then its style's d() through
     * resolveTravelMode. Without either, the mode is WALK.
     */
    private static com.google.android.libraries.navigation.internal.aff.w travelModeOf(
            com.google.android.libraries.navigation.internal.cu.bb step) {
        com.google.android.libraries.navigation.internal.aew.ca verbs = step.a;
        if (verbs != null) {
            com.google.android.libraries.navigation.internal.aff.w mode =
                    com.google.android.libraries.navigation.internal.aff.w.a(verbs.c);
            return mode == null ? com.google.android.libraries.navigation.internal.aff.w.DRIVE : mode;
        }
        com.google.android.libraries.navigation.internal.cu.be style = step.b_4;
        if (style != null) {
            com.google.android.libraries.navigation.internal.aew.ca recipe = style.d();
            if (recipe != null) {
                return resolveTravelMode(recipe);
            }
        }
        return com.google.android.libraries.navigation.internal.aff.w.WALK;
    }

    /**
     * Bit 1 of b marks c as set: set but unknown gives DRIVE, unset gives WALK.
     */
    private static com.google.android.libraries.navigation.internal.aff.w resolveTravelMode(
            com.google.android.libraries.navigation.internal.aew.ca json) {
        boolean hasField = (json.b & 1) != 0;
        if (hasField) {
            com.google.android.libraries.navigation.internal.aff.w mode =
                    com.google.android.libraries.navigation.internal.aff.w.a(json.c);
            return mode == null ? com.google.android.libraries.navigation.internal.aff.w.DRIVE : mode;
        } else {
            return com.google.android.libraries.navigation.internal.aff.w.WALK;
        }
    }

    /**
     * Uses the leg's mode only when d() holds and bit 1 of its b is set, with unknown values
     * mapped to DRIVE. Otherwise it returns the route mode passed as fallback.
     */
    private static com.google.android.libraries.navigation.internal.aff.w resolveTravelMode(
            com.google.android.libraries.navigation.internal.cu.aj json, com.google.android.libraries.navigation.internal.aff.w fallback) {
        boolean hasParams = json.d();
        if (hasParams) {
            com.google.android.libraries.navigation.internal.aew.ca params = json.b();
            boolean hasField = (params.b & 1) != 0;
            if (hasField) {
                com.google.android.libraries.navigation.internal.aff.w mode =
                        com.google.android.libraries.navigation.internal.aff.w.a(params.c);
                return mode == null ? com.google.android.libraries.navigation.internal.aff.w.DRIVE : mode;
            }
        }
        return fallback;
    }

    /**
     * Only a change of mode c() or of the dotted flag d() starts a new run.
     */
    private static boolean isBoundary(au a, au b) {
        if (a.c() != b.c() || a.d() != b.d()) return true;
        return false;
    }

    /**
     * Leg 0 is always visible, and every leg is when showAll is set. Otherwise only DRIVE routes
     * show a leg, and only when the index is within k_2 and c(index).E() holds.
     */
    private static boolean shouldShowStep(int index,
            com.google.android.libraries.navigation.internal.cu.ap json, boolean showAll) {
        if (index == 0 || showAll) return true;
        if (json.f_3
                != com.google.android.libraries.navigation.internal.aff.w.DRIVE
                || index >= json.k_2.size()) {
            return false;
        } else {
            return json.c(index).E();
        }
    }

    /**
     * An empty list gives 0; a last segment with a() 3 and b() 2 gives 5.
     */
    private static float lastSegmentEnd(List<ao> segs) {
        if (segs.isEmpty()) return 0.0f;
        ao last = fk.a(segs);
        return last.a() + last.b();
    }
}
