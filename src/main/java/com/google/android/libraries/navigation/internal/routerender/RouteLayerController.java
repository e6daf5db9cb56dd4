/*
 * Builds and maintains the map overlays drawn for a single route. These are polyline measles, jam
 * and incident callouts, entrance and station maneuver markers, and cycling decoration callouts.
 * The constructor turns the route set into fixed state: per-leg bindings keyed by route range, a
 * render mode, and a coordinator holding non-jam incidents and step decorations. attachRenderer
 * creates the painters, registers the polyline overlay and hooks up listeners and the scheduler.
 * a(br) then stores the listener and calls refresh, which first removes every published marker and
 * then rebuilds and publishes each marker list. b(br) and detach undo this, and detach also
 * releases painters, registry handles and the update listener.
 */
package com.google.android.libraries.navigation.internal.routerender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.libraries.geo.mapcore.renderer.aw;
import com.google.android.libraries.geo.mapcore.renderer.cr;
import com.google.android.libraries.navigation.internal.aab.at;
import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.dq;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.ed;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.ew;
import com.google.android.libraries.navigation.internal.aad.kv;
import com.google.android.libraries.navigation.internal.aad.ky;
import com.google.android.libraries.navigation.internal.ado.c;
import com.google.android.libraries.navigation.internal.ael.bg;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.ael.bw;
import com.google.android.libraries.navigation.internal.ael.dx;
import com.google.android.libraries.navigation.internal.aew.ar;
import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.aew.bm;
import com.google.android.libraries.navigation.internal.aew.by;
import com.google.android.libraries.navigation.internal.aew.cj;
import com.google.android.libraries.navigation.internal.aew.cl;
import com.google.android.libraries.navigation.internal.visualelements.l;
import com.google.android.libraries.navigation.internal.ahd.gl;
import com.google.android.libraries.navigation.internal.ahd.hh;
import com.google.android.libraries.navigation.internal.routerender.ab;
import com.google.android.libraries.navigation.internal.routerender.ac;
import com.google.android.libraries.navigation.internal.routerender.ad;
import com.google.android.libraries.navigation.internal.routerender.h;
import com.google.android.libraries.navigation.internal.routerender.i;
import com.google.android.libraries.navigation.internal.routerender.z;
import com.google.android.libraries.navigation.internal.cu.an;
import com.google.android.libraries.navigation.internal.cu.ap;
import com.google.android.libraries.navigation.internal.cu.bb;
import com.google.android.libraries.navigation.internal.cu.be;
import com.google.android.libraries.navigation.internal.routedecoration.al;
import com.google.android.libraries.navigation.internal.routedecoration.am;
import com.google.android.libraries.navigation.internal.routedecoration.bj;
import com.google.android.libraries.navigation.internal.routedecoration.bo;
import com.google.android.libraries.navigation.internal.callout.aa;
import com.google.android.libraries.navigation.internal.callout.af;
import com.google.android.libraries.navigation.internal.callout.ag;
import com.google.android.libraries.navigation.internal.callout.aj;
import com.google.android.libraries.navigation.internal.callout.p;
import com.google.android.libraries.navigation.internal.pz.e;
import com.google.android.libraries.navigation.internal.qe.j;
import com.google.android.libraries.navigation.internal.qe.n;
import com.google.android.libraries.navigation.internal.qg.m;
import com.google.android.libraries.navigation.internal.labels.br;
import com.google.android.libraries.navigation.internal.labels.de;
import com.google.android.libraries.navigation.internal.labels.df;
import com.google.android.libraries.navigation.internal.ry.ah;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Mixes configuration that is fixed after construction with mutable marker state that refresh and
 * clearOverlays replace as whole lists rather than editing in place.
 */
public final class RouteLayerController implements df {
    /**
     * Anchor list attached to every step marker built by buildStepMarker, in the order given here
     * starting with BOTTOM_RIGHT.
     */
    private static final dy<com.google.android.libraries.navigation.internal.ael.a.a_2> CALLOUT_ANCHORS = dy.a(
            com.google.android.libraries.navigation.internal.ael.a.a_2.BOTTOM_RIGHT,
            com.google.android.libraries.navigation.internal.ael.a.a_2.BOTTOM_LEFT,
            com.google.android.libraries.navigation.internal.ael.a.a_2.TOP_RIGHT,
            com.google.android.libraries.navigation.internal.ael.a.a_2.TOP_LEFT);
    /**
     * Used by buildDecorationCallout: only its first entry is written into the style's anchor
     * message, while the whole list is attached to the built entry.
     */
    private static final dy<com.google.android.libraries.navigation.internal.ael.a.a_2> CALLOUT_ANCHORS_ALT = dy.a(
            com.google.android.libraries.navigation.internal.ael.a.a_2.BOTTOM_RIGHT,
            com.google.android.libraries.navigation.internal.ael.a.a_2.BOTTOM_LEFT,
            com.google.android.libraries.navigation.internal.ael.a.a_2.TOP_RIGHT,
            com.google.android.libraries.navigation.internal.ael.a.a_2.TOP_LEFT);
    /**
     * Set by a(br); notifyResumed forwards to it only when showDynamicOverlays is true, and it
     * stays stored after b(br).
     */
    private br listener;
    /**
     * Created in attachRenderer and released and nulled in detach. While it is null,
     * buildEntranceMarkers returns an empty list and buildStepMarker returns null, because it is
     * the anchor-point source passed by buildDirectionsManeuver.
     */
    private com.google.android.libraries.navigation.internal.dp.h stepLabelPainter;
    /**
     * Created and released alongside stepLabelPainter. In this class it only gates
     * buildStationCallouts, since station markers are anchored through stepLabelPainter as well.
     */
    private com.google.android.libraries.navigation.internal.dp.g pointPainter;
    /**
     * Handles returned by overlayRegistry for each measle in attachRenderer; detach hands them
     * back to the registry and resets the list to empty.
     */
    private dy<j> polylineOverlays = dy.h();
    /**
     * The overlay added to overlayManager in attachRenderer; setHighlighted writes its field a,
     * and detach removes it and sets this to null.
     */
    private i overlay = null;
    private final SparseArray<j> legsById = new SparseArray<>();
    /**
     * Each volatile list is swapped for a newly built list by refresh and for an empty one by
     * clearOverlays, so readers see either the old list or the new list whole.
     */
    private volatile dy<com.google.android.libraries.navigation.internal.ry.g> jamIncidents = dy.h();
    private volatile dy<com.google.android.libraries.navigation.internal.ry.g> entranceMarkers = dy.h();
    private volatile dy<com.google.android.libraries.navigation.internal.ry.g> stationCallouts = dy.h();
    /**
     * Keyed by each decoration annotation's e key so updateSteps and collectVisibleOverlays can
     * match entries against passedStepKeys; starts as the empty map kv.b.
     */
    private volatile eb<String, com.google.android.libraries.navigation.internal.ry.g> bicycleOverlays = (eb<String, com.google.android.libraries.navigation.internal.ry.g>) (eb) kv.b;
    /**
     * Kept so that detach can pass the same Runnable instance that attachRenderer scheduled to
     * scheduler.b.
     */
    private Runnable refreshTask = null;
    /**
     * Replaced by setBicycleLanes. Group i is paired with segment i of route.y() in
     * buildBicycleCallouts.
     */
    private dy<com.google.android.libraries.navigation.internal.adp.b> bicycleLaneGroups = dy.h();
    /**
     * Annotation keys whose step state is PASSED; entries under these keys are left out of
     * collectVisibleOverlays and removed by updateSteps.
     */
    private eu<String> passedStepKeys = (eu<String>) (eu) ky.a;
    /**
     * Registered with updateNotifier in attachRenderer only when an executor is present, and
     * unregistered in detach.
     */
    private final ac updateListener = new ac(this);
    private final com.google.android.libraries.navigation.internal.qu.i mapModel;
    private final com.google.android.libraries.navigation.internal.ik.b resourceProvider;
    private final aw overlayManager;
    private final Resources resources;
    private final bo overlayRegistry;
    /**
     * Mutable through setHighlighted; every callout built by buildJamIncidents reads it, so a
     * change needs a refresh to show up.
     */
    private boolean highlighted;
    private final boolean hasTraffic;
    /**
     * Taken from routeSet.g(); the same test also selects render mode ad.a and is passed into each
     * leg binding.
     */
    private final boolean supportsBicycle;
    private final boolean cyclingEnabled;
    private final boolean isMetric;
    /**
     * Gates the entrance and station marker lists in refresh, the listener notification in
     * notifyResumed, and relaxes the station opt-in test in buildStationCallouts.
     */
    private final boolean showDynamicOverlays;
    private final com.google.android.libraries.navigation.internal.dp.k calloutFactory;
    private final com.google.android.libraries.navigation.internal.fw.f featureRegistry;
    private final e navigationContext;
    private final Rect viewport;
    private final com.google.android.libraries.navigation.internal.iy.h settingsProvider;
    private final com.google.android.libraries.navigation.internal.ue.b scheduler;
    private final boolean includeOffRoute;
    private final com.google.android.libraries.navigation.internal.aff.w travelMode;
    /**
     * Holds one of ad.a, ad.b or ad.c; attachRenderer creates no measle overlays under ad.c.
     */
    private final int renderMode;
    /**
     * Maps the p key built from each kept leg's route range to its binding, in the order of the
     * legs list with short delays left out.
     */
    private final eb<p, ab> legBindings;
    /**
     * Combined key set of every leg, including legs skipped as short delays. a(br) registers it
     * with navigationContext.z() and b(br) unregisters it; it is null when there are no legs.
     */
    private final au<bk> legKeyTag;
    /**
     * Built from the non-jam incidents and the step decorations; a(br), b(br), attachRenderer and
     * detach each call one of its lifecycle methods.
     */
    private final bj overlayCoordinator;
    private final ap route;
    /**
     * Pairs the viewport with the single point route.q(); jam, decoration and marker placements
     * are all made relative to it.
     */
    private final com.google.android.libraries.navigation.internal.dp.ac.c viewportAnchor;
    private final com.google.android.libraries.navigation.internal.te.g updateNotifier;
    private final Executor executor;
    private int refreshCount;
    private final com.google.android.libraries.navigation.internal.kw.b analytics;
    private int lastRequestId;

    /**
     * The jam details come from the oneof only when case c_3 is 22; otherwise the default instance
     * is used, which leaves duration at field c of the default n. The start time is the first
     * element of binding.d, so binding.d must be non-empty or next() throws. With a scheduler and
     * a non-null start, scheduler.a maps start and duration to the result; otherwise the raw
     * duration is returned.
     */
    private final long getLegDuration(ab binding) {
        ax alert = binding.a;
        ax.i jamDetails;
        if (alert.c_3 == 22) {
            jamDetails = (ax.i) alert.d_3;
        } else {
            jamDetails = ax.i.a_7;
        }
        long duration = (jamDetails.n == null ? ax.i.d.a : jamDetails.n).c;
        Long startTime = (Long) binding.d.iterator().next();
        com.google.android.libraries.navigation.internal.ue.b currentScheduler = scheduler;
        return currentScheduler != null && startTime != null
                ? currentScheduler.a(startTime.longValue(), duration)
                : duration;
    }

    /**
     * Public entry point; it forwards every argument to the private constructor and passes null
     * for the callout factory parameter.
     */
    public static RouteLayerController create(com.google.android.libraries.navigation.internal.qu.i mapModel,
            com.google.android.libraries.navigation.internal.ik.b resourceProvider, an routeSet, e navigationContext,
            Context context, aw overlayManager, bo overlayRegistry, boolean highlighted, boolean hasTraffic,
            boolean isMetric, List<ax> legs, boolean showDynamicOverlays, Rect viewport,
            com.google.android.libraries.navigation.internal.fw.f featureRegistry,
            com.google.android.libraries.navigation.internal.oz.b styleFeatures,
            com.google.android.libraries.navigation.internal.iy.h settingsProvider,
            com.google.android.libraries.navigation.internal.ke.d renderSettings,
            com.google.android.libraries.navigation.internal.ue.b scheduler, boolean isNight, boolean includeOffRoute,
            com.google.android.libraries.navigation.internal.te.g updateNotifier, Executor executor,
            com.google.android.libraries.navigation.internal.kw.b analytics) {
        return new RouteLayerController(mapModel, resourceProvider, routeSet, navigationContext, context,
                overlayManager, overlayRegistry, highlighted, hasTraffic, isMetric, legs, showDynamicOverlays, viewport,
                featureRegistry, styleFeatures, null, settingsProvider, renderSettings, scheduler, isNight,
                includeOffRoute, updateNotifier, executor, analytics);
    }

    /**
     * Walks forward through O starting at the step itself and returns the first step whose
     * maneuver d is DEPART. For A to B(DEPART) to C, starting at A returns B. With no DEPART
     * ahead, the result is the step's immediate successor, or the step itself when there is none.
     */
    private static bb findDepartureStep(bb step) {
        for (bb current = step; current != null; current = current.O) {
            if (current.d == com.google.android.libraries.navigation.internal.abr.f.DEPART) {
                return current;
            }
        }
        bb next = step.O;
        if (next != null) {
            return next;
        }
        return step;
    }

    /**
     * Returns the first stop along the following steps that is a different object from this step's
     * stop. The test is by reference, not equals, so a null stop on a later step also counts as
     * different. Returns null when every later step shares the stop.
     */
    private static be findNextStopAfter(bb step) {
        be stop = step.b_4;
        for (bb current = step.O; current != null; current = current.O) {
            if (current.b_4 != stop) {
                return current.b_4;
            }
        }
        return null;
    }

    /**
     * Mirror of findNextStopAfter that walks backward through P instead of forward through O.
     */
    private static be findPreviousStopBefore(bb step) {
        be stop = step.b_4;
        for (bb current = step.P; current != null; current = current.P) {
            if (current.b_4 != stop) {
                return current.b_4;
            }
        }
        return null;
    }

    /**
     * Resolves layout, icon and title entities from navigationContext.B() by each legend style's
     * an value. It composes a label from them, builds a style carrying priority, label and anchor,
     * and places the marker on the route span given by the offsets and location. The resulting
     * entry always has order 0 and POLYLINE_DECORATION priority.
     */
    private final com.google.android.libraries.navigation.internal.ry.g buildDecorationCallout(bw layoutStyle,
            bw iconStyle, bw titleStyle, String title, String secondaryText, int startOffset, int endOffset,
            com.google.android.libraries.geo.mapcore.api.model.ad location, int priority) {
        com.google.android.libraries.navigation.internal.qe.bb layoutEntity = navigationContext.B().a(layoutStyle.an);
        com.google.android.libraries.navigation.internal.qe.bb iconEntity = navigationContext.B().a(iconStyle.an);
        com.google.android.libraries.navigation.internal.qe.bb titleEntity = navigationContext.B().a(titleStyle.an);
        // The label starts from the layout entity with the icon entity added; the title is added
        // only when non-empty, so a null or empty title yields an icon-only callout.
        bh.a labelBuilder = layoutEntity.c().a(iconEntity.b());
        if (title != null && !title.isEmpty()) {
            bg.a titleBuilder = titleEntity.b();
            // This z()/p() check is repeated before each direct write to a builder's b_4, so every
            // field write happens on a message that p() has prepared.
            if (!titleBuilder.b_4.z()) {
                titleBuilder.p();
            }
            bg titleMessage = (bg) titleBuilder.b_4;
            title.getClass();
            // Bit 1 in b is set together with c, marking the title text as present.
            titleMessage.b |= 1;
            titleMessage.c = title;
            labelBuilder.a(titleBuilder);
        }
        bk.a styleBuilder = (bk.a) bk.a_7.o();
        if (!styleBuilder.b_4.z()) {
            styleBuilder.p();
        }
        bk style = (bk) styleBuilder.b_4;
        // Bit 0x80 accompanies field i, the priority; buildJamIncidents sets the same pair.
        style.b_5 |= 0x80;
        style.i = priority;
        if (!styleBuilder.b_4.z()) {
            styleBuilder.p();
        }
        bk styleWithLabel = (bk) styleBuilder.b_4;
        bh label = (bh) (com.google.android.libraries.navigation.internal.afw.ap) labelBuilder.n();
        label.getClass();
        // Bit 1 in b_5 marks the label in c_3 as present.
        styleWithLabel.c_3 = label;
        styleWithLabel.b_5 |= 1;
        com.google.android.libraries.navigation.internal.ael.a.b anchorBuilder = (com.google.android.libraries.navigation.internal.ael.a.b) com.google.android.libraries.navigation.internal.ael.a.a_7.o();
        dy<com.google.android.libraries.navigation.internal.ael.a.a_2> anchors = CALLOUT_ANCHORS_ALT;
        // Only the first anchor, BOTTOM_RIGHT, goes into the proto; the full list is attached to
        // the entry at the end.
        com.google.android.libraries.navigation.internal.ael.a.a_2 firstAnchor = anchors.get(0);
        if (!anchorBuilder.b_4.z()) {
            anchorBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.a anchorMessage = (com.google.android.libraries.navigation.internal.ael.a) anchorBuilder.b_4;
        anchorMessage.d = firstAnchor.j;
        anchorMessage.b |= 2;
        if (!styleBuilder.b_4.z()) {
            styleBuilder.p();
        }
        bk styleWithAnchor = (bk) styleBuilder.b_4;
        com.google.android.libraries.navigation.internal.ael.a anchor = (com.google.android.libraries.navigation.internal.ael.a) (com.google.android.libraries.navigation.internal.afw.ap) anchorBuilder.n();
        anchor.getClass();
        styleWithAnchor.e = anchor;
        // Bit 8 marks the anchor message in e as present.
        styleWithAnchor.b_5 |= 8;
        m.a(styleBuilder, l.I);
        n marker = navigationContext.z()
                .a((bk) (com.google.android.libraries.navigation.internal.afw.ap) styleBuilder.n(),
                        dx.WORLD_ENCODING_LAT_LNG_E7);
        // route.a turns the start and end offsets plus location into a route position. Every
        // caller here passes 0 as endOffset.
        aj placement = aj.a(new ag(route.a(startOffset, endOffset, location)), viewportAnchor);
        return com.google.android.libraries.navigation.internal.ry.g.g().a(marker).a(placement).a(0)
                .a(com.google.android.libraries.navigation.internal.ry.ab.POLYLINE_DECORATION).a(anchors).b();
    }

    /**
     * Returns null when no anchor points are available, which is the case before attachRenderer
     * and after detach, or when kind yields no style for them. Callers drop null results rather
     * than adding them.
     */
    private final com.google.android.libraries.navigation.internal.ry.g buildStepMarker(int order,
            com.google.android.libraries.navigation.internal.dp.ab kind, aa calloutStyle,
            com.google.android.libraries.navigation.internal.ry.ab displayPriority, af anchorPoints) {
        if (anchorPoints == null) {
            return null;
        }
        bk style = kind.a(av.a(anchorPoints), true);
        if (style == null) {
            return null;
        }
        n pointMarker = navigationContext.z().a(style, dx.WORLD_ENCODING_LAT_LNG_E7);
        // The point marker gets i() called on it before it is wrapped into the entry.
        pointMarker.i();
        return com.google.android.libraries.navigation.internal.ry.g.g().a(pointMarker).a(calloutStyle).a(order)
                .a(displayPriority).a(CALLOUT_ANCHORS).b();
    }

    /**
     * The subtitle argument becomes the marker's order and the boolean requestId is passed to the
     * maneuver's constructor. Station callouts pass true and entrance markers pass false. The
     * maneuver serves both as the style source and, through its field a, as the callout style.
     */
    private final com.google.android.libraries.navigation.internal.ry.g buildDirectionsManeuver(bb current, bb next,
            String name, String icon, int subtitle, boolean requestId) {
        com.google.android.libraries.navigation.internal.dp.e maneuver = new com.google.android.libraries.navigation.internal.dp.e(
                route, current, viewport, name, null, settingsProvider, next, requestId);
        return buildStepMarker(subtitle, maneuver, maneuver.a,
                com.google.android.libraries.navigation.internal.ry.ab.DIRECTIONS_MANEUVER, stepLabelPainter);
    }

    /**
     * Synchronized on the same lock as detach, so the painters cannot be released partway through
     * a build. Walks steps 0 to route.b(0)-1 and emits one maneuver callout per qualifying step,
     * using the step index as order.
     */
    private final synchronized dy<com.google.android.libraries.navigation.internal.ry.g> buildStationCallouts() {
        ds builder = dy.g();
        if (pointPainter == null) {
            return (dy) builder.a();
        }
        boolean calloutsEnabled = false;
        for (int index = 0; index < route.b(0); index++) {
            bb step = route.h[index];
            // Once a step with enabled callouts has been reached, all following steps qualify as well.
            calloutsEnabled = calloutsEnabled || isCalloutEnabled(step, settingsProvider);
            // g() selects the exit-name cue in w and h() selects the entrance-name cue in x_2; g()
            // is checked first, so a step with both uses w.
            boolean hasNameCue = calloutsEnabled && (step.g() || step.h());
            // Without dynamic overlays, a step whose stop name is opted in by
            // isStationCalloutEnabled gets no callout. With showDynamicOverlays set, that opt-in
            // no longer matters.
            if (hasNameCue && (!isStationCalloutEnabled(step, settingsProvider) || showDynamicOverlays)) {
                String stationName;
                bb anchorStep;
                if (step.g()) {
                    stationName = step.w.a.d;
                    anchorStep = step;
                } else {
                    if (!step.h()) {
                        com.google.android.libraries.navigation.internal.kl.n.b("Attempting to add a transit station callout for a step without an entrance or exit name cue");
                        continue;
                    }
                    stationName = step.x_2.a.d;
                    // Entrance cues are anchored at the departure step found from this step, not
                    // at the step itself.
                    anchorStep = findDepartureStep(step);
                }
                com.google.android.libraries.navigation.internal.ry.g callout = buildDirectionsManeuver(step,
                        anchorStep, getLocalizedString(stationName, step.g(), resources), null, index, true);
                if (callout != null) {
                    builder.a(callout);
                }
            }
        }
        return (dy) builder.a();
    }

    /**
     * Builds one jam or route-problem callout per leg binding that has a displayable style, flag
     * 0x20000 set and non-empty text. Priority counts down from size-1 and is used only by emitted
     * callouts. With three bindings where the second is skipped, the first gets 2 and the third
     * gets 1.
     */
    private final dy<com.google.android.libraries.navigation.internal.ry.g> buildJamIncidents(int requestId) {
        ds builder = dy.g();
        int priority = legBindings.size() - 1;
        for (Map.Entry<p, ab> entry : legBindings.entrySet()) {
            p key = entry.getKey();
            ab binding = entry.getValue();
            ax.k status = ax.k.a(binding.a.g);
            if (status == null) {
                status = ax.k.UNKNOWN;
            }
            // Route problems read oneof case 30 and jams read case 22; a mismatched case falls
            // back to the default instance rather than casting d_3.
            boolean onRouteProblem = status == ax.k.ON_ROUTE_PROBLEM;
            com.google.android.libraries.navigation.internal.cv.e display;
            if (onRouteProblem) {
                ax alert = binding.a;
                ax.b problem;
                if (alert.c_3 == 30) {
                    problem = (ax.b) alert.d_3;
                } else {
                    problem = ax.b.a;
                }
                display = com.google.android.libraries.navigation.internal.cv.e
                        .a(problem.d == null ? ax.b.b_2.a : problem.d, navigationContext.B());
            } else {
                ax alert = binding.a;
                ax.i jamDetails;
                if (alert.c_3 == 22) {
                    jamDetails = (ax.i) alert.d_3;
                } else {
                    jamDetails = ax.i.a_7;
                }
                display = com.google.android.libraries.navigation.internal.cv.e
                        .a(jamDetails.l == null ? ax.i.e.a_7 : jamDetails.l, navigationContext.B());
            }
            // display.b_4 must be true and bit 0x20000 of the alert's b_5 must be set; otherwise
            // the binding produces no entry and leaves priority unchanged.
            if (display.b_4 && (binding.a.b_5 & 0x20000) != 0) {
                String text = com.google.android.libraries.navigation.internal.cw.g.a(binding.a, isMetric);
                if (!at.d(text)) {
                    com.google.android.libraries.navigation.internal.afw.ap callout;
                    if (onRouteProblem) {
                        ax alert = binding.a;
                        ax.b problem;
                        if (alert.c_3 == 30) {
                            problem = (ax.b) alert.d_3;
                        } else {
                            problem = ax.b.a;
                        }
                        bm details;
                        if (problem.e == null) {
                            details = bm.a;
                        } else {
                            details = problem.e;
                        }
                        String iconUrl = (details.d == null ? com.google.android.libraries.navigation.internal.aew.p.a : details.d).c;
                        // A route problem gets the icon variant only when display.c is set and the
                        // icon URL is non-empty; otherwise it falls back to the text-only callout.
                        if (display.c && !iconUrl.isEmpty()) {
                            callout = calloutFactory.a(highlighted, text, null, iconUrl, null, binding.a,
                                    Boolean.valueOf(false));
                        } else {
                            callout = calloutFactory.a(highlighted, text, binding.a);
                        }
                    } else if (display.c && binding.b.c != 0) {
                        callout = calloutFactory.a(binding.b.c, highlighted, text, binding.a);
                    } else {
                        ax alert = binding.a;
                        if (shouldShowJam(alert.c_3 == 22 ? (ax.i) alert.d_3 : ax.i.a_7)) {
                            callout = calloutFactory.a(getLegDuration(binding), highlighted, text, null, binding.a);
                        } else {
                            callout = calloutFactory.a(highlighted, text, binding.a);
                        }
                    }
                    com.google.android.libraries.navigation.internal.aas.aj.a elementType = com.google.android.libraries.navigation.internal.agu.h.a;
                    // A builder is obtained from the callout and filled from it, so the element
                    // type, feature tag and priority below are applied to that builder.
                    com.google.android.libraries.navigation.internal.afw.ap.b copyBuilder = ((com.google.android.libraries.navigation.internal.afw.ap.b) callout.a(com.google.android.libraries.navigation.internal.afw.ap.g.e,
                            null)).a(callout);
                    bk.a styleBuilder = h.a((bk.a) copyBuilder, elementType.a());
                    m.a(styleBuilder, route.c_3.a_6.e);
                    ar incidentType = ar.a(binding.a.u);
                    if (incidentType == null) {
                        incidentType = ar.INCIDENT_OTHER;
                    }
                    // An INCIDENT_ROAD_CLOSED alert sets field h to 1 with bit 0x40; a missing
                    // type has already been mapped to INCIDENT_OTHER above.
                    if (incidentType == ar.INCIDENT_ROAD_CLOSED) {
                        if (!styleBuilder.b_4.z()) {
                            styleBuilder.p();
                        }
                        bk closedStyle = (bk) styleBuilder.b_4;
                        closedStyle.b_5 |= 0x40;
                        closedStyle.h = 1;
                    }
                    if (!styleBuilder.b_4.z()) {
                        styleBuilder.p();
                    }
                    bk style = (bk) styleBuilder.b_4;
                    style.b_5 |= 0x80;
                    style.i = priority;
                    // Decremented only after use, so each emitted callout gets a distinct priority
                    // that is lower than the one before.
                    priority--;
                    bk builtStyle = (bk) (com.google.android.libraries.navigation.internal.afw.ap) styleBuilder.n();
                    n marker = navigationContext.z().a(builtStyle, dx.WORLD_ENCODING_LAT_LNG_E7);
                    // The marker gets a z listener that carries this controller and the binding.
                    marker.a(new z(this, binding));
                    // Placed at the binding's p key, which is the same range key used in
                    // legBindings, relative to viewportAnchor.
                    aj placement = aj.a(key, viewportAnchor);
                    // Rank comes from the alert, display.c and binding.e, and becomes the entry's
                    // order.
                    int rank = com.google.android.libraries.navigation.internal.dp.k.a(binding.a, display.c,
                            binding.e);
                    builder.a(com.google.android.libraries.navigation.internal.ry.g.g().a(marker).a(placement)
                            .a(com.google.android.libraries.navigation.internal.ry.ab.JAMCIDENTS).a(rank)
                            .a(com.google.android.libraries.navigation.internal.dp.r.a_6).b());
                }
            }
        }
        return (dy) builder.a();
    }

    /**
     * Synchronized like buildStationCallouts and detach, and empty while stepLabelPainter is null.
     * A step qualifies when dp.e.a accepts it and cp.b.a finds a non-null value for it.
     */
    private final synchronized dy<com.google.android.libraries.navigation.internal.ry.g> buildEntranceMarkers() {
        ds builder = dy.g();
        if (stepLabelPainter == null) {
            return (dy) builder.a();
        }
        for (int index = 0; index < route.b(0); index++) {
            bb step = route.h[index];
            if (com.google.android.libraries.navigation.internal.dp.e.a(step)
                    && com.google.android.libraries.navigation.internal.cp.b.a(step) != null) {
                // Order is the step index, plus 5 when step.b() is null: step 2 gets order 2, or 7
                // without b().
                int priority = index + (step.b() == null ? 5 : 0);
                com.google.android.libraries.navigation.internal.ry.g marker = buildDirectionsManeuver(step, step,
                        com.google.android.libraries.navigation.internal.fw.b.a(featureRegistry, step), null,
                        priority, false);
                if (marker != null) {
                    builder.a(marker);
                }
            }
        }
        return (dy) builder.a();
    }

    /**
     * Emits callouts only when the route set supports bicycles and there is no traffic; otherwise
     * it returns an empty map. priority is shared across all lane groups, so it keeps counting
     * from one group to the next.
     */
    private final eb<String, com.google.android.libraries.navigation.internal.ry.g> buildBicycleCallouts() {
        ed callouts = new ed<>();
        if (supportsBicycle && !hasTraffic) {
            List<com.google.android.libraries.geo.mapcore.api.model.ar> segments = route.y();
            int priority = 0;
            for (int groupIndex = 0; groupIndex < bicycleLaneGroups.size(); groupIndex++) {
                com.google.android.libraries.navigation.internal.adp.b group = bicycleLaneGroups.get(groupIndex);
                // Group i uses the location of segment i of route.y(), so route.y() must have at
                // least as many entries as there are lane groups.
                com.google.android.libraries.geo.mapcore.api.model.ad location = segments.get(groupIndex).b();
                Iterator<com.google.android.libraries.navigation.internal.adp.a> iterator = group.c.iterator();
                com.google.android.libraries.navigation.internal.adp.a longestBikeLane = null;
                while (iterator.hasNext()) {
                    com.google.android.libraries.navigation.internal.adp.a annotation = iterator.next();
                    String type = annotation.f;
                    com.google.android.libraries.navigation.internal.adp.a.b span;
                    // Span data is read only when oneof case c is 3; otherwise the default span is
                    // used.
                    if (annotation.c == 3) {
                        span = (com.google.android.libraries.navigation.internal.adp.a.b) annotation.d;
                    } else {
                        span = com.google.android.libraries.navigation.internal.adp.a.b.a_7;
                    }
                    // A combined bike lane replaces the current best only when its length d is
                    // strictly greater, so among equal lengths the first one kept wins. Lanes that
                    // lose match neither type below and are dropped.
                    if (type.equals("cycling::v2-polylines-callouts::combined-bike-lane")
                            && (longestBikeLane == null || (longestBikeLane.c == 3
                                    ? (com.google.android.libraries.navigation.internal.adp.a.b) longestBikeLane.d
                                    : com.google.android.libraries.navigation.internal.adp.a.b.a_7).d < span.d)) {
                        longestBikeLane = annotation;
                        continue;
                    }
                    if (type.equals("cycling::v2-polylines-callouts::stairway")) {
                        callouts.a(annotation.e,
                                buildDecorationCallout(bw.LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_LAYOUT,
                                        bw.LEGEND_STYLE_AR_MAP_LEVEL_CHANGE_POINT_STAIRCASE,
                                        bw.LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_TITLE, null, null, span.c, 0,
                                        location, priority));
                        // Each stairway or heavy-traffic callout consumes one priority value and
                        // is placed at its span start c.
                        priority++;
                        continue;
                    }
                    if (type.equals("cycling::v2-polylines-callouts::heavy-traffic")) {
                        callouts.a(annotation.e,
                                buildDecorationCallout(bw.LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_LAYOUT,
                                        bw.LEGEND_STYLE_INCIDENT_ICON_JAM,
                                        bw.LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_TITLE, null, null, span.c, 0,
                                        location, priority));
                        priority++;
                    }
                }
                if (longestBikeLane != null) {
                    com.google.android.libraries.navigation.internal.adp.a.b span;
                    if (longestBikeLane.c == 3) {
                        span = (com.google.android.libraries.navigation.internal.adp.a.b) longestBikeLane.d;
                    } else {
                        span = com.google.android.libraries.navigation.internal.adp.a.b.a_7;
                    }
                    // The bike lane callout is placed at the middle of the longest bike lane.
                    callouts.a(longestBikeLane.e,
                            buildDecorationCallout(bw.LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_LAYOUT,
                                    bw.LEGEND_STYLE_ROUTE_DECORATION_MARKED_BIKE_LANE_CALLOUT_ICON,
                                    bw.LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_TITLE, null, null,
                                    span.c + span.d / 2, 0, location, priority));
                }
            }
            return callouts.c();
        }
        return callouts.c();
    }

    /**
     * Maps each entry's marker b() to its d() value; publishOverlays hands the finished map to the
     * shared ah group.
     */
    private static eb<n, com.google.android.libraries.navigation.internal.ry.l> buildMarkerIndex(
            List<com.google.android.libraries.navigation.internal.ry.g> markers) {
        ed index = new ed<>();
        for (com.google.android.libraries.navigation.internal.ry.g marker : markers) {
            index.a(marker.b(), marker.d());
        }
        return index.c();
    }

    /**
     * Three-tier lookup. The step's own stop is used when its e has bit 2, reading c. Failing
     * that, the nearest earlier distinct stop is used when bit 4 is set, reading d, and then the
     * nearest later distinct stop when bit 2 is set, reading c. A set flag with a null field
     * returns the default cj.a. Returns null when the step has no stop or no tier matches.
     */
    private static cj findLabelInfo(bb step) {
        be stop = step.b_4;
        if (stop == null) {
            return null;
        }
        by stopDetails = stop.a;
        if (((stopDetails.e == null ? cl.a : stopDetails.e).b & 2) != 0) {
            cl labels;
            if (stopDetails.e == null) {
                labels = cl.a;
            } else {
                labels = stopDetails.e;
            }
            if (labels.c == null) {
                return cj.a;
            }
            return labels.c;
        }
        be previousStop = findPreviousStopBefore(step);
        // With no earlier distinct stop, the later stop is consulted directly.
        by previousDetails = previousStop == null ? null : previousStop.a;
        if (previousDetails != null && ((previousDetails.e == null ? cl.a : previousDetails.e).b & 4) != 0) {
            cl labels;
            if (previousDetails.e == null) {
                labels = cl.a;
            } else {
                labels = previousDetails.e;
            }
            if (labels.d == null) {
                return cj.a;
            }
            return labels.d;
        }
        be nextStop = findNextStopAfter(step);
        if (nextStop == null) {
            return null;
        }
        by nextDetails = nextStop.a;
        if (((nextDetails.e == null ? cl.a : nextDetails.e).b & 2) != 0) {
            cl labels;
            if (nextDetails.e == null) {
                labels = cl.a;
            } else {
                labels = nextDetails.e;
            }
            if (labels.c == null) {
                return cj.a;
            }
            return labels.c;
        }
        return null;
    }

    /**
     * Formats name into one of two string resources chosen by usePlatform; callers pass step.g(),
     * so exit and entrance cues use different formats.
     */
    private static String getLocalizedString(String name, boolean usePlatform, Resources resources) {
        return resources.getString(usePlatform ? com.google.android.libraries.navigation.internal.dc.f.R_2
                : com.google.android.libraries.navigation.internal.dc.f.U, name);
    }

    /**
     * Returns the label text e, or an empty string when findLabelInfo finds nothing; both settings
     * lookups treat the empty name as having no override.
     */
    private static String getStepName(bb step) {
        cj labelInfo = findLabelInfo(step);
        if (labelInfo == null) {
            return "";
        }
        return labelInfo.e;
    }

    /**
     * Keeps, in the map's iteration order, every bicycle entry whose key is not in passedStepKeys.
     */
    private final List<com.google.android.libraries.navigation.internal.ry.g> collectVisibleOverlays() {
        List<com.google.android.libraries.navigation.internal.ry.g> visible = new ArrayList<>();
        for (Map.Entry<String, com.google.android.libraries.navigation.internal.ry.g> entry : bicycleOverlays.entrySet()) {
            if (!passedStepKeys.contains(entry.getKey())) {
                visible.add(entry.getValue());
            }
        }
        return visible;
    }

    private RouteLayerController(com.google.android.libraries.navigation.internal.qu.i mapModel,
            com.google.android.libraries.navigation.internal.ik.b resourceProvider, an routeSet, e navigationContext,
            Context context, aw overlayManager, bo overlayRegistry, boolean highlighted, boolean hasTraffic,
            boolean isMetric, List<ax> legs, boolean showDynamicOverlays, Rect viewport,
            com.google.android.libraries.navigation.internal.fw.f featureRegistry,
            com.google.android.libraries.navigation.internal.oz.b styleFeatures,
            com.google.android.libraries.navigation.internal.dp.k calloutFactory,
            com.google.android.libraries.navigation.internal.iy.h settingsProvider,
            com.google.android.libraries.navigation.internal.ke.d renderSettings,
            com.google.android.libraries.navigation.internal.ue.b scheduler, boolean isNight, boolean includeOffRoute,
            com.google.android.libraries.navigation.internal.te.g updateNotifier, Executor executor,
            com.google.android.libraries.navigation.internal.kw.b analytics) {
        this.mapModel = mapModel;
        this.resourceProvider = resourceProvider;
        this.overlayManager = overlayManager;
        // Only the Resources are kept from the context; the context itself goes to the callout
        // factory built below.
        this.resources = context.getResources();
        this.overlayRegistry = overlayRegistry;
        this.highlighted = highlighted;
        this.hasTraffic = hasTraffic;
        this.supportsBicycle = routeSet.g();
        this.cyclingEnabled = false;
        this.isMetric = isMetric;
        this.showDynamicOverlays = showDynamicOverlays;
        this.calloutFactory = new com.google.android.libraries.navigation.internal.dp.k(context,
                navigationContext.B(), isMetric, renderSettings, settingsProvider, styleFeatures);
        this.featureRegistry = featureRegistry;
        this.navigationContext = navigationContext;
        this.viewport = viewport;
        this.settingsProvider = settingsProvider;
        this.scheduler = scheduler;
        this.includeOffRoute = includeOffRoute;
        this.travelMode = routeSet.a().f_3;
        // Night always selects ad.c. By day, a route set passing g() selects ad.a, one passing f()
        // selects ad.b, and any other selects ad.c.
        if (!isNight) {
            if (routeSet.g()) {
                this.renderMode = ad.a;
            } else if (routeSet.f()) {
                this.renderMode = ad.b;
            } else {
                this.renderMode = ad.c;
            }
        } else {
            this.renderMode = ad.c;
        }
        // Every leg's keys join legKeyBuilder before the short-delay check, so legKeyTag also
        // covers legs that get no binding.
        if (!legs.isEmpty()) {
            ed bindings = new ed<>();
            ds legKeyBuilder = new ew<>();
            for (ax leg : legs) {
                ax.i jamDetails;
                if (leg.c_3 == 22) {
                    jamDetails = (ax.i) leg.d_3;
                } else {
                    jamDetails = ax.i.a_7;
                }
                eu legKeys = com.google.android.libraries.navigation.internal.cw.g.a(leg);
                legKeyBuilder.a(legKeys);
                // Short delays are not shown on the route.
                if ((jamDetails.e_2 == null ? com.google.android.libraries.navigation.internal.abr.a.a_7 : jamDetails.e_2).c > 0
                        && (jamDetails.e_2 == null ? com.google.android.libraries.navigation.internal.abr.a.a_7 : jamDetails.e_2).c
                        <= 59) {
                    continue;
                }
                ax.k status = ax.k.a(leg.g);
                if (status == null) {
                    status = ax.k.UNKNOWN;
                }
                int rangeStart;
                int rangeEnd;
                // A route problem spans from its own start c with end 0, while a jam uses the c to
                // d range of j. Both are converted to doubles and resolved through the route.
                if (status == ax.k.ON_ROUTE_PROBLEM) {
                    ax.b problem;
                    if (leg.c_3 == 30) {
                        problem = (ax.b) leg.d_3;
                    } else {
                        problem = ax.b.a;
                    }
                    rangeStart = (problem.c == null ? com.google.android.libraries.navigation.internal.aew.ab.a_7 : problem.c).c;
                    rangeEnd = 0;
                } else {
                    ax.i.b range;
                    if (jamDetails.j == null) {
                        range = ax.i.b.a;
                    } else {
                        range = jamDetails.j;
                    }
                    rangeStart = range.c;
                    rangeEnd = range.d;
                }
                ab binding = new ab(leg,
                        jamDetails.e_2 == null ? com.google.android.libraries.navigation.internal.abr.a.a_7 : jamDetails.e_2,
                        routeSet.a().a((double) rangeStart, (double) rangeEnd), legKeys, routeSet.g());
                // Keyed by p built from binding.c, the resolved route range, which
                // buildJamIncidents also uses as the placement key.
                bindings.a(new p(binding.c), binding);
            }
            this.legBindings = bindings.c();
            this.legKeyTag = p.a((eu) legKeyBuilder.a());
        } else {
            // With no legs the bindings map is the empty kv.b and legKeyTag is null, so a(br) and
            // b(br) skip tag registration and attachRenderer schedules nothing.
            this.legBindings = (eb<p, ab>) (eb) kv.b;
            this.legKeyTag = null;
        }
        // Every route-set incident except INCIDENT_JAM goes to the coordinator; an unrecognized
        // type is read as INCIDENT_OTHER and therefore kept.
        ds incidentBuilder = dy.g();
        dy<gl.a> incidents = routeSet.d();
        int incidentCount = incidents.size();
        for (int index = 0; index < incidentCount; index++) {
            gl.a incident = incidents.get(index);
            gl.a.a_2 incidentType = gl.a.a_2.a(incident.d);
            if (incidentType == null) {
                incidentType = gl.a.a_2.INCIDENT_OTHER;
            }
            if (incidentType != gl.a.a_2.INCIDENT_JAM) {
                incidentBuilder.a(incident);
            }
        }
        // Each step's M decorations are converted together with routeSet.g() and the step's
        // maneuver d.
        ds decorationBuilder = dy.g();
        for (bb step : routeSet.a().h) {
            dy<com.google.android.libraries.navigation.internal.cu.ad> stepDecorations = step.M;
            int decorationCount = stepDecorations.size();
            for (int index = 0; index < decorationCount; index++) {
                decorationBuilder.a(com.google.android.libraries.navigation.internal.do_.g.a(
                        stepDecorations.get(index), routeSet.g(), step.d));
            }
        }
        this.overlayCoordinator = new bj((dy) incidentBuilder.a(), (dy) decorationBuilder.a(), navigationContext.z(),
                navigationContext.B(), true);
        this.route = routeSet.a();
        // Must come after route is assigned above, because it reads route.q().
        this.viewportAnchor = new com.google.android.libraries.navigation.internal.dp.ac.c(viewport,
                dy.a(route.q()));
        this.updateNotifier = updateNotifier;
        this.executor = executor;
        this.refreshCount = 0;
        this.analytics = analytics;
        this.lastRequestId = 0;
    }

    /**
     * Clearing first removes every previously published marker, so a rebuild never leaves stale
     * markers behind. Jam incidents are always rebuilt; entrance and station markers only with
     * dynamic overlays. The second publishOverlays argument is 3, 5 or 2 per list, or the visible
     * count for bicycle entries.
     */
    private final void refresh(int requestId) {
        clearOverlays();
        jamIncidents = buildJamIncidents(requestId);
        publishOverlays(jamIncidents, 3);
        if (showDynamicOverlays) {
            entranceMarkers = buildEntranceMarkers();
            publishOverlays(entranceMarkers, 5);
        }
        if (showDynamicOverlays) {
            stationCallouts = buildStationCallouts();
            publishOverlays(stationCallouts, 2);
        }
        if (travelMode == com.google.android.libraries.navigation.internal.aff.w.BICYCLE && cyclingEnabled) {
            bicycleOverlays = buildBicycleCallouts();
            List<com.google.android.libraries.navigation.internal.ry.g> visible = collectVisibleOverlays();
            publishOverlays(visible, visible.size());
            return;
        }
        com.google.android.libraries.navigation.internal.aff.w driveMode = com.google.android.libraries.navigation.internal.aff.w.DRIVE;
    }

    /**
     * Should run before a(br) triggers refresh, since both painters are created here and entrance
     * and station builds return nothing while they are null. Measle overlays are registered only
     * when renderMode is not ad.c.
     */
    public final void attachRenderer(com.google.android.libraries.navigation.internal.qn.w renderContext) {
        stepLabelPainter = new com.google.android.libraries.navigation.internal.dp.h(navigationContext.B(), resources,
                settingsProvider.w().m);
        pointPainter = new com.google.android.libraries.navigation.internal.dp.g(navigationContext.B(), resources,
                settingsProvider.w().m);
        ds overlayBuilder = dy.g();
        if (renderMode != ad.c) {
            legsById.clear();
            // Only ad.a marks the route as primary when the measles are generated.
            boolean primaryRoute = renderMode == ad.a;
            for (al measle : am.a(route, primaryRoute, includeOffRoute)) {
                overlayBuilder.a(overlayRegistry.a(measle, cr.POLYLINE_MEASLES.a()));
            }
        }
        dy overlays = polylineOverlays = (dy) overlayBuilder.a();
        i newOverlay = overlay = new i(overlayManager, overlays, renderContext, hasTraffic, highlighted);
        overlayManager.b(newOverlay);
        // h() is called after the overlay is added; setHighlighted makes the same call after
        // changing overlay state.
        overlayManager.h();
        overlayCoordinator.b();
        com.google.android.libraries.navigation.internal.te.g notifier = updateNotifier;
        // The update listener is registered only when both the notifier and the executor are
        // non-null.
        if (notifier != null) {
            Executor callbackExecutor = executor;
            if (callbackExecutor != null) {
                notifier.a(updateListener, callbackExecutor);
            }
        }
        calloutFactory.b();
        // A periodic refresh is scheduled only when a scheduler exists and at least one leg
        // binding was kept.
        if (scheduler != null && !legBindings.isEmpty()) {
            // The lambda reads lastRequestId each time it runs, not when it is created.
            Runnable task = refreshTask = () -> refresh(lastRequestId);
            scheduler.a(task);
        }
    }

    /**
     * Stores the listener, publishes every marker list through refresh, then registers legKeyTag
     * and calls the coordinator's a().
     */
    @Override
    public final void a(br callback) {
        listener = callback;
        refresh(lastRequestId);
        if (legKeyTag != null) {
            navigationContext.z().a(legKeyTag);
        }
        overlayCoordinator.a();
    }

    /**
     * Forwards to the stored listener only with dynamic overlays and only after a(br) has stored
     * one.
     */
    public final void notifyResumed() {
        if (showDynamicOverlays) {
            br currentListener = listener;
            if (currentListener != null) {
                currentListener.g();
            }
        }
    }

    /**
     * Removes published markers and unregisters legKeyTag, undoing a(br); the listener field is
     * left set.
     */
    @Override
    public final void b(br dynamicOverlayAllowed) {
        clearOverlays();
        if (legKeyTag != null) {
            navigationContext.z().b(legKeyTag);
        }
        overlayCoordinator.d();
    }

    /**
     * Synchronized so painters are not released while a synchronized build is using them. Cancels
     * the scheduled refresh before the painters are cleared. Each teardown step checks for null,
     * so calling it before attachRenderer only clears markers and calls the coordinator and
     * factory.
     */
    public final synchronized void detach() {
        overlayCoordinator.c();
        clearOverlays();
        calloutFactory.a();
        com.google.android.libraries.navigation.internal.ue.b currentScheduler = scheduler;
        if (currentScheduler != null) {
            Runnable task = refreshTask;
            if (task != null) {
                currentScheduler.b(task);
            }
        }
        if (!polylineOverlays.isEmpty()) {
            overlayRegistry.a(polylineOverlays);
            polylineOverlays = dy.h();
        }
        i currentOverlay = overlay;
        if (currentOverlay != null) {
            overlayManager.e(currentOverlay);
            overlay = null;
        }
        af labelPainter = stepLabelPainter;
        if (labelPainter != null) {
            labelPainter.a();
            stepLabelPainter = null;
        }
        af stationPainter = pointPainter;
        if (stationPainter != null) {
            stationPainter.a();
            pointPainter = null;
        }
        com.google.android.libraries.navigation.internal.te.g notifier = updateNotifier;
        if (notifier != null) {
            notifier.a(updateListener);
        }
    }

    /**
     * Each marker is removed from both the e() marker layer and navigationContext.z().
     */
    private final void removeMarker(n marker) {
        navigationContext.e().a(marker);
        navigationContext.z().a(marker);
    }

    private final void removeOverlays(dq<com.google.android.libraries.navigation.internal.ry.g> markers) {
        for (com.google.android.libraries.navigation.internal.ry.g marker : markers) {
            removeMarker(marker.b());
        }
    }

    /**
     * Each list is reset after its markers are removed.
     */
    private final void clearOverlays() {
        // Each list is read and cleared before it is reset, since the marker handles are found
        // only through these lists.
        removeOverlays((dq) jamIncidents);
        jamIncidents = dy.h();
        removeOverlays((dq) entranceMarkers);
        entranceMarkers = dy.h();
        removeOverlays((dq) stationCallouts);
        stationCallouts = dy.h();
        removeOverlays((dq) bicycleOverlays.values());
        bicycleOverlays = (eb<String, com.google.android.libraries.navigation.internal.ry.g>) (eb) kv.b;
    }

    /**
     * Rebuilds passedStepKeys from scratch: a key counts when any step state maps it to PASSED.
     * Keys absent from the given list stop counting as passed.
     */
    private final void applyPassedSteps(List<c> list) {
        ds passedBuilder = new ew<>();
        for (c stepState : list) {
            for (Map.Entry entry : Collections.unmodifiableMap(new com.google.android.libraries.navigation.internal.afw.be<>(stepState.d,
                    c.a_7)).entrySet()) {
                if (((com.google.android.libraries.navigation.internal.ado.b) entry.getValue())
                        .equals(com.google.android.libraries.navigation.internal.ado.b.PASSED)) {
                    passedBuilder.a((String) entry.getKey());
                }
            }
        }
        passedStepKeys = (eu) passedBuilder.a();
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it rebuilds callouts so they pick up the
     * new flag, then updates the overlay and calls h().
     */
    public final void setHighlighted(boolean highlighted) {
        if (highlighted != this.highlighted) {
            this.highlighted = highlighted;
            refresh(lastRequestId);
            i currentOverlay = overlay;
            if (currentOverlay != null) {
                currentOverlay.a = highlighted;
                overlayManager.h();
            }
        }
    }

    /**
     * Stores the lane groups, recomputes passed keys, then refreshes so buildBicycleCallouts and
     * collectVisibleOverlays see both.
     */
    public final void setBicycleLanes(List<com.google.android.libraries.navigation.internal.adp.b> lanes,
            List<c> stepStates) {
        bicycleLaneGroups = dy.a(lanes);
        applyPassedSteps(stepStates);
        refresh(lastRequestId);
    }

    /**
     * Updates visibility without a rebuild: passed keys have their marker removed from the layer,
     * and every other entry is handed to the layer again.
     */
    public final void updateSteps(List<c> stepStates) {
        applyPassedSteps(stepStates);
        com.google.android.libraries.navigation.internal.ry.b markerLayer = navigationContext.e();
        for (Map.Entry<String, com.google.android.libraries.navigation.internal.ry.g> entry : bicycleOverlays.entrySet()) {
            if (passedStepKeys.contains(entry.getKey())) {
                markerLayer.a(entry.getValue().b());
                continue;
            }
            markerLayer.a(entry.getValue());
        }
    }

    /**
     * The full marker index is built before any marker is added, so every marker shares one ah
     * group that already knows all of its siblings.
     */
    private final void publishOverlays(List<com.google.android.libraries.navigation.internal.ry.g> overlays,
            int highlightedOverlayId) {
        eb<n, com.google.android.libraries.navigation.internal.ry.l> markerIndex = buildMarkerIndex(overlays);
        ah group = new ah(markerIndex, highlightedOverlayId);
        com.google.android.libraries.navigation.internal.ry.b markerLayer = navigationContext.e();
        for (com.google.android.libraries.navigation.internal.ry.g marker : overlays) {
            markerLayer.a(marker.b(), group, marker.e(), marker.a(), marker.f());
        }
    }

    /**
     * Starts from the default A. A non-empty step name found in override map B wins: with A false
     * and B mapping the name to true, the result is true.
     */
    private static boolean isCalloutEnabled(bb step,
            com.google.android.libraries.navigation.internal.iy.h settingsProvider) {
        hh settings = settingsProvider.Q();
        boolean enabledByDefault = settings.A;
        String stepName = getStepName(step);
        if (stepName.isEmpty()) {
            return enabledByDefault;
        }
        Map overrides = Collections.unmodifiableMap(settings.B);
        if (overrides.containsKey(stepName)) {
            return (Boolean) overrides.get(stepName);
        }
        return enabledByDefault;
    }

    /**
     * Returns false only for the ar constants at ordinal 18 and 19, so the result depends on the
     * declaration order of ar.
     */
    private static boolean isIncidentRelevant(ar type) {
        int ordinal = type.ordinal();
        return ordinal != 18 && ordinal != 19;
    }

    /**
     * Requires display flag c from the jam's style, a positive duration c in n, and flag e in n; a
     * missing l or n falls back to its default instance.
     */
    private final boolean shouldShowJam(ax.i jamInfo) {
        return com.google.android.libraries.navigation.internal.cv.e
                .a(jamInfo.l == null ? ax.i.e.a_7 : jamInfo.l, navigationContext.B()).c
                && (jamInfo.n == null ? ax.i.d.a : jamInfo.n).c > 0
                && (jamInfo.n == null ? ax.i.d.a : jamInfo.n).e;
    }

    /**
     * Unlike isCalloutEnabled, the default is false, and only an explicit entry in map C can
     * enable it.
     */
    private static boolean isStationCalloutEnabled(bb step,
            com.google.android.libraries.navigation.internal.iy.h settingsProvider) {
        hh settings = settingsProvider.Q();
        String stepName = getStepName(step);
        if (stepName.isEmpty()) {
            return false;
        }
        Map overrides = Collections.unmodifiableMap(settings.C);
        if (overrides.containsKey(stepName)) {
            return (Boolean) overrides.get(stepName);
        }
        return false;
    }

    /**
     * Package-private static accessors that give other classes in this package read access to
     * private fields.
     */
    static ap getRoute(RouteLayerController controller) {
        return controller.route;
    }

    static boolean checkIncidentRelevant(ar type) {
        return isIncidentRelevant(type);
    }

    static com.google.android.libraries.navigation.internal.ik.b getResourceProvider(RouteLayerController controller) {
        return controller.resourceProvider;
    }

    static com.google.android.libraries.navigation.internal.qu.i getMapModel(RouteLayerController controller) {
        return controller.mapModel;
    }

    static boolean getHasTraffic(RouteLayerController controller) {
        return controller.hasTraffic;
    }

    /**
     * Returns null as its result for this overridden a().
     */
    @Override
    public final com.google.android.libraries.navigation.internal.aen.u a() {
        return null;
    }

    /**
     * Ignores the event.
     */
    @Override
    public final void a(de event) {
    }

    /**
     * Always returns true.
     */
    @Override
    public final boolean d() {
        return true;
    }
}
