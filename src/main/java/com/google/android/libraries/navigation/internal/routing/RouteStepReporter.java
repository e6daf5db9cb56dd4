/*
 * Fills routing fetch requests and route logs from the legs held in steps. populateRequest
 * optionally sets a duration and groups the visible legs by parent id with collectVisibleLegs.
 * Depending on forward, it then adds either per-leg messages from buildSteps or a flat step list
 * from buildRouteSteps. Both builders turn child legs into list positions through indexById and
 * appendIndices. populateLog adds per-leg debug data unless the client settings suppress it, and
 * both overridden methods call the superclass first.
 */
package com.google.android.libraries.navigation.internal.routing;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.ea;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.ec;
import com.google.android.libraries.navigation.internal.aad.ed;
import com.google.android.libraries.navigation.internal.aad.es;
import com.google.android.libraries.navigation.internal.aad.fk;
import com.google.android.libraries.navigation.internal.aad.jc;
import com.google.android.libraries.navigation.internal.common.Dimensions;
import com.google.android.libraries.navigation.internal.common.EventType;
import com.google.android.libraries.navigation.internal.common.FlagDefinitions;
import com.google.android.libraries.navigation.internal.common.IndexProtos;
import com.google.android.libraries.navigation.internal.config.ReporterConfig;
import com.google.android.libraries.navigation.internal.defaults.DefaultFlags;
import com.google.android.libraries.navigation.internal.directions.ClientSettings;
import com.google.android.libraries.navigation.internal.directions.FetchRequest;
import com.google.android.libraries.navigation.internal.directions.GeometryMessage;
import com.google.android.libraries.navigation.internal.directions.RouteLegMessage;
import com.google.android.libraries.navigation.internal.directions.StepMessage;
import com.google.android.libraries.navigation.internal.events.EventInfo;
import com.google.android.libraries.navigation.internal.legs.RouteLeg;
import com.google.android.libraries.navigation.internal.logging.LabelInfo;
import com.google.android.libraries.navigation.internal.logging.RouteDebugData;
import com.google.android.libraries.navigation.internal.logging.RouteLog;
import com.google.android.libraries.navigation.internal.model.LegIndexBuilders;
import com.google.android.libraries.navigation.internal.model.LegPlan;
import com.google.android.libraries.navigation.internal.model.RouteData;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;

public final class RouteStepReporter extends RouteEventReporter {
    /**
     * The order of this list sets the positions recorded by indexById and the skip set in
     * buildRouteSteps, so reordering it changes every reported index.
     */
    private final List<RouteLeg> steps;
    private final ap<FlagDefinitions.FlagKey> optionalHint;
    private final com.google.android.libraries.navigation.internal.aig.a<ClientSettings> settingsProvider;
    /**
     * A value of -1 makes populateRequest leave the duration field unset.
     */
    private final long duration;
    /**
     * Chooses the request shape: true sends per-leg messages tagged LEG_LIST, and false sends a
     * flat step list tagged STEP_LIST.
     */
    private final boolean forward;

    // Depth-first walk collecting the root and every leg below it.
    private static dy<RouteLeg> collectDescendants(RouteLeg root, jc<Integer, RouteLeg> childrenByParent) {
        ds result = dy.g();
        ArrayDeque<RouteLeg> stack = new ArrayDeque();
        stack.push(root);
        // ArrayDeque.addAll appends at the tail while push and pop use the head. After the root,
        // legs therefore come out in the order they were added: parents before their children,
        // with each parent's children kept together.
        while (!stack.isEmpty()) {
            RouteLeg leg = (RouteLeg) stack.pop();
            result.a(leg);
            stack.addAll(childrenByParent.a(leg.id));
        }
        return (dy) result.a();
    }

    public RouteStepReporter(List<RouteLeg> steps, ap<FlagDefinitions.FlagKey> optionalHint, ReporterConfig config, long duration, com.google.android.libraries.navigation.internal.aig.a<ClientSettings> settingsProvider, boolean forward) {
        super(config.getSettings());
        this.steps = steps;
        this.settingsProvider = settingsProvider;
        this.optionalHint = optionalHint;
        this.duration = duration;
        this.forward = forward;
    }

    /**
     * Builds one RouteLegMessage for each leg in steps whose plan does not apply to the current
     * route, in list order. Each message carries the plan's geometry under presence bit 1, plus
     * the steps that buildLegSteps produces for that leg's subtree.
     */
    private final dy<RouteLegMessage> buildSteps(jc<Integer, RouteLeg> childrenByParent) {
        ds builder = dy.g();
        for (RouteLeg leg : this.steps) {
            if (!leg.plan.appliesTo(av.a(getCurrentRoute()))) {
                RouteLegMessage.Builder legBuilder = (RouteLegMessage.Builder) RouteLegMessage.DEFAULT_INSTANCE.o();
                GeometryMessage geometry = geometryOf(leg);
                if (!legBuilder.b_4.z()) {
                    legBuilder.p();
                }
                RouteLegMessage legMessage = (RouteLegMessage) legBuilder.b_4;
                // getClass() makes a null geometry fail with NullPointerException before the field
                // is written.
                geometry.getClass();
                legMessage.geometry = geometry;
                legMessage.presenceBits |= 1;
                builder.a((RouteLegMessage) legBuilder.addAllSteps(buildLegSteps(leg, childrenByParent)).n());
            }
        }
        return (dy) builder.a();
    }

    /**
     * Flattens the subtree under leg in the order collectDescendants returns it. The child indices
     * are positions within this subtree list, not within steps. For example, a root at 0 with
     * children at 1 and 2 gets the indices 1 and 2 in its message.
     */
    private static dy<StepMessage> buildLegSteps(RouteLeg leg, jc<Integer, RouteLeg> childrenByParent) {
        ds builder = dy.g();
        List<RouteLeg> descendants = collectDescendants(leg, childrenByParent);
        eb<Integer, Integer> indexById = indexById(descendants);
        for (int i = 0; i < descendants.size(); i++) {
            RouteLeg descendant = (RouteLeg) descendants.get(i);
            StepMessage.Builder stepBuilder = descendant.toStepBuilder();
            appendIndices(stepBuilder, childrenByParent.a(descendant.id), indexById);
            builder.a((StepMessage) stepBuilder.n());
        }
        return (dy) builder.a();
    }

    /**
     * Emits one step message per entry of steps, then one trailing message whose legIndices hold
     * the positions of skipped legs, so the result has steps.size() + 1 entries. For example,
     * three legs with only the middle one skipped yield four messages, and the last one carries
     * index 1.
     */
    private final dy<StepMessage> buildRouteSteps(jc<Integer, RouteLeg> childrenByParent) {
        ds builder = dy.g();
        // The index set is seeded from the RouteData for optionalHint's key when optionalHint.c()
        // is true, and for DefaultFlags.DEFAULT_KEY otherwise.
        IndexProtos.LegIndexSet.Builder legsBuilder = LegIndexBuilders.create(RouteData.forKey(this.optionalHint.c() ? this.optionalHint.a() : DefaultFlags.DEFAULT_KEY), 0L, 0);
        eb<Integer, Integer> indexById = indexById(this.steps);
        for (int i = 0; i < this.steps.size(); i++) {
            StepMessage.Builder stepBuilder;
            RouteLeg leg = (RouteLeg) this.steps.get(i);
            stepBuilder = leg.toStepBuilder();
            // Child positions come from indexById over the whole steps list, so they match the
            // message positions in this result.
            appendIndices(stepBuilder, childrenByParent.a(leg.id), indexById);
            builder.a((StepMessage) stepBuilder.n());
            if (isSkipped(leg)) {
                legsBuilder.addIndex(i);
            }
        }
        IndexProtos.LegIndexSet legs = (IndexProtos.LegIndexSet) legsBuilder.n();
        // The trailing message carries only the skip set. It is appended after the loop, so it
        // never shifts any leg's position.
        StepMessage.Builder routeStepBuilder = (StepMessage.Builder) StepMessage.DEFAULT_INSTANCE.o();
        if (!routeStepBuilder.b_4.z()) {
            routeStepBuilder.p();
        }
        StepMessage routeStep = (StepMessage) routeStepBuilder.b_4;
        legs.getClass();
        routeStep.legIndices = legs;
        routeStep.presenceBits |= 1;
        builder.a((StepMessage) routeStepBuilder.n());
        return (dy) builder.a();
    }

    /**
     * Maps each leg id to its position in the given list so that appendIndices can turn child legs
     * into indices. The positions only hold against that same list.
     */
    private static eb<Integer, Integer> indexById(List<RouteLeg> steps) {
        ed<Integer, Integer> indexById = new ed();
        for (int i = 0; i < steps.size(); i++) {
            indexById.a(Integer.valueOf(((RouteLeg) steps.get(i)).id), Integer.valueOf(i));
        }
        return indexById.c();
    }

    // Groups the legs that apply to the current route and are not excluded under their parent's id.
    private final es<Integer, RouteLeg> collectVisibleLegs() {
        // A leg is visible when its plan applies to the current route and is not excluded, which
        // is the exact negation of isSkipped. The result is used as childrenByParent by both
        // request builders, so only visible legs are ever listed as children.
        es.a visibleLegs = new ec();
        for (RouteLeg leg : this.steps) {
            LegPlan plan = leg.plan;
            if (plan.appliesTo(av.a(getCurrentRoute())) && !plan.isExcluded()) {
                visibleLegs.b(Integer.valueOf(plan.getParent().getId()), leg);
            }
        }
        return (ea) visibleLegs.a();
    }

    private static GeometryMessage geometryOf(RouteLeg leg) {
        return leg.plan.getGeometry();
    }

    /**
     * Adds the positions of the given child legs to the step's existing legIndices instead of
     * replacing them; an unset legIndices starts from the default instance. Each child's id is
     * looked up in indexById.
     */
    private static void appendIndices(StepMessage.Builder legBuilder, Iterable<RouteLeg> ids, Map<Integer, Integer> indexById) {
        if (!fk.d(ids)) {
            StepMessage step = (StepMessage) legBuilder.b_4;
            IndexProtos.LegIndexSet legsTaken = step.legIndices == null ? IndexProtos.LegIndexSet.DEFAULT_INSTANCE : step.legIndices;
            IndexProtos.LegIndexSet.Builder legsTakenBuilder = (IndexProtos.LegIndexSet.Builder) IndexProtos.LegIndexSet.DEFAULT_INSTANCE.a(legsTaken);
            for (RouteLeg leg : ids) {
                legsTakenBuilder.addIndex(av.a(indexById.get(Integer.valueOf(leg.id))).intValue());
            }
            IndexProtos.LegIndexSet newLegsTaken = (IndexProtos.LegIndexSet) legsTakenBuilder.n();
            if (!legBuilder.b_4.z()) {
                legBuilder.p();
            }
            StepMessage legsTaken2 = (StepMessage) legBuilder.b_4;
            newLegsTaken.getClass();
            legsTaken2.legIndices = newLegsTaken;
            legsTaken2.presenceBits |= 1;
        }
    }

    @Override
    final synchronized void populateLog(RouteLog.Builder builder) {
        super.populateLog(builder);
        // Debug data is attached only when the ClientSettings currently returned by
        // settingsProvider do not set suppressDebugData. The provider is read on every call.
        if (!this.settingsProvider.a().suppressDebugData) {
            RouteDebugData.Builder routingDebugData = (RouteDebugData.Builder) RouteDebugData.DEFAULT_INSTANCE.o();
            for (RouteLeg leg : this.steps) {
                RouteData routeData = leg.routeData;
                // Builds one LegDebugData per leg in steps, in list order. An optional field is
                // written, with its presence bit set, only when the RouteData has it.
                RouteDebugData.LegDebugData.Builder stepData = (RouteDebugData.LegDebugData.Builder) RouteDebugData.LegDebugData.DEFAULT_INSTANCE.o();
                String str = routeData.name;
                if (str != null) {
                    if (!stepData.b_4.z()) {
                        stepData.p();
                    }
                    RouteDebugData.LegDebugData legData = (RouteDebugData.LegDebugData) stepData.b_4;
                    str.getClass();
                    // Presence bits per field: name 1, distance 2, flag number 4, dimensions 8.
                    legData.presenceBits = 1 | legData.presenceBits;
                    legData.name = str;
                }
                FlagDefinitions streetType = routeData.flag;
                if (streetType != null) {
                    int streetTypeInt = streetType.getNumber();
                    if (!stepData.b_4.z()) {
                        stepData.p();
                    }
                    RouteDebugData.LegDebugData legData2 = (RouteDebugData.LegDebugData) stepData.b_4;
                    legData2.presenceBits |= 4;
                    legData2.flagNumber = streetTypeInt;
                }
                str = routeData.label;
                // A null or empty label attaches no LabelInfo; any other label goes into a
                // LabelInfo under presence bit 2.
                if (!(str == null || str.isEmpty())) {
                    LabelInfo.Builder stepData2 = (LabelInfo.Builder) LabelInfo.DEFAULT_INSTANCE.o();
                    if (!stepData2.b_4.z()) {
                        stepData2.p();
                    }
                    LabelInfo labelInfo = (LabelInfo) stepData2.b_4;
                    str.getClass();
                    labelInfo.presenceBits = 2 | labelInfo.presenceBits;
                    labelInfo.label = str;
                    stepData.setLabelInfo(stepData2);
                }
                Dimensions dimensions = routeData.getDimensions();
                if (dimensions != null) {
                    if (!stepData.b_4.z()) {
                        stepData.p();
                    }
                    RouteDebugData.LegDebugData legData3 = (RouteDebugData.LegDebugData) stepData.b_4;
                    dimensions.getClass();
                    legData3.dimensions = dimensions;
                    legData3.presenceBits |= 8;
                }
                // Distance is written for every leg, even when all the optional fields are absent.
                long stepDistance = leg.distance;
                if (!stepData.b_4.z()) {
                    stepData.p();
                }
                RouteDebugData.LegDebugData legData4 = (RouteDebugData.LegDebugData) stepData.b_4;
                legData4.presenceBits |= 2;
                legData4.distance = stepDistance;
                routingDebugData.addLeg(stepData);
            }
            IndexProtos.LegIndexSet.Builder optionalFlags;
            // When optionalHint.c() is true, the hint's number is stored as typeKey in a separate
            // LegIndexSet on the debug data.
            if (this.optionalHint.c()) {
                optionalFlags = (IndexProtos.LegIndexSet.Builder) IndexProtos.LegIndexSet.DEFAULT_INSTANCE.o();
                int optionalFlag = this.optionalHint.a().getNumber();
                if (!optionalFlags.b_4.z()) {
                    optionalFlags.p();
                }
                IndexProtos.LegIndexSet optionalFlags2 = (IndexProtos.LegIndexSet) optionalFlags.b_4;
                optionalFlags2.presenceBits |= 1;
                optionalFlags2.typeKey = optionalFlag;
                routingDebugData.setLegIndexSet(optionalFlags);
            }
            if (!builder.b_4.z()) {
                builder.p();
            }
            RouteDebugData data = (RouteDebugData) routingDebugData.n();
            RouteLog routeData2 = (RouteLog) builder.b_4;
            data.getClass();
            // The finished debug data is stored on the log under presence bit 64. When suppressed,
            // the log holds only what the superclass wrote.
            routeData2.debugData = data;
            routeData2.presenceBits |= 64;
        }
    }

    @Override
    final synchronized void populateRequest(FetchRequest.Builder builder) {
        super.populateRequest(builder);
        long requestDuration = this.duration;
        // Any value other than -1, including 0, is copied with presence bit 1.
        if (requestDuration != -1) {
            if (!builder.b_4.z()) {
                builder.p();
            }
            FetchRequest fetchData = (FetchRequest) builder.b_4;
            fetchData.presenceBits |= 1;
            fetchData.duration = requestDuration;
        }
        // Computed once and used as the child grouping by whichever branch runs.
        es<Integer, RouteLeg> visibleLegs = collectVisibleLegs();
        // Forward requests get event type LEG_LIST and legs from buildSteps. The early return
        // keeps the step-list branch below from also running.
        if (this.forward) {
            EventInfo.Builder eventBuilder = newEventInfoBuilder();
            int eventType = EventType.LEG_LIST.number;
            if (!eventBuilder.b_4.z()) {
                eventBuilder.p();
            }
            EventInfo eventInfo = (EventInfo) eventBuilder.b_4;
            eventInfo.presenceBits |= 64;
            eventInfo.eventType = eventType;
            EventInfo builtEventInfo = (EventInfo) eventBuilder.n();
            if (!builder.b_4.z()) {
                builder.p();
            }
            FetchRequest data = (FetchRequest) builder.b_4;
            builtEventInfo.getClass();
            data.eventInfo = builtEventInfo;
            data.presenceBits |= 4;
            builder.addAllLegs(buildSteps(visibleLegs));
            return;
        }
        // Otherwise the event type is STEP_LIST, and the flat list from buildRouteSteps is added
        // as steps, including its trailing skip-set message.
        EventInfo.Builder eventBuilder = newEventInfoBuilder();
        int eventType = EventType.STEP_LIST.number;
        if (!eventBuilder.b_4.z()) {
            eventBuilder.p();
        }
        EventInfo eventInfo = (EventInfo) eventBuilder.b_4;
        eventInfo.presenceBits |= 64;
        eventInfo.eventType = eventType;
        EventInfo builtEventInfo = (EventInfo) eventBuilder.n();
        if (!builder.b_4.z()) {
            builder.p();
        }
        FetchRequest data = (FetchRequest) builder.b_4;
        builtEventInfo.getClass();
        data.eventInfo = builtEventInfo;
        data.presenceBits |= 4;
        builder.addAllSteps(buildRouteSteps(visibleLegs));
    }

    /**
     * True when the plan does not apply to the current route or is excluded. buildRouteSteps
     * records such legs in its trailing index set.
     */
    private final boolean isSkipped(RouteLeg leg) {
        LegPlan withPlan = leg.plan;
        return !withPlan.appliesTo(av.a(getCurrentRoute())) || withPlan.isExcluded();
    }
}
