/*
 * Draws the shown routes of a directions state as map features: one duration-callout polyline per
 * tracked route, polylines for up to two maneuver markers, and optionally a highlight at the
 * current step's position. The constructor records a duration and distance for each route, keyed
 * by callout info. It marks the selected route, and possibly its second section, as primary. It
 * also builds the maneuver markers and the highlight. attach and onAttached supply the context,
 * viewport, registry and renderer that isReady needs. Each later change (mode, metric, traffic,
 * first frame) clears the drawn features and calls refresh under the shared lock. refresh rebuilds
 * them from the stored values and then asks the renderer for a frame.
 */
package com.google.android.libraries.navigation.internal.routerender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.google.android.libraries.geo.mapcore.api.model.Polyline;
import com.google.android.libraries.geo.mapcore.api.model.PolylineSplitter;
import com.google.android.libraries.geo.mapcore.api.model.Projection;
import com.google.android.libraries.geo.mapcore.api.model.RouteSection;
import com.google.android.libraries.geo.mapcore.api.model.TimeRange;
import com.google.android.libraries.navigation.internal.aab.am;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.ed;
import com.google.android.libraries.navigation.internal.aad.fk;
import com.google.android.libraries.navigation.internal.aad.kv;
import com.google.android.libraries.navigation.internal.bus.EventBus;
import com.google.android.libraries.navigation.internal.bus.EventListener;
import com.google.android.libraries.navigation.internal.callout.CalloutConfig;
import com.google.android.libraries.navigation.internal.callout.CalloutData;
import com.google.android.libraries.navigation.internal.callout.CalloutInfo;
import com.google.android.libraries.navigation.internal.callout.CalloutInfoFormat;
import com.google.android.libraries.navigation.internal.callout.CalloutListener;
import com.google.android.libraries.navigation.internal.callout.CalloutPlacement;
import com.google.android.libraries.navigation.internal.callout.CalloutPriorities;
import com.google.android.libraries.navigation.internal.callout.DisplayMode;
import com.google.android.libraries.navigation.internal.callout.InstructionBuilder;
import com.google.android.libraries.navigation.internal.callout.ManeuverMarker;
import com.google.android.libraries.navigation.internal.directions.DirectionsState;
import com.google.android.libraries.navigation.internal.engine.MapEngine;
import com.google.android.libraries.navigation.internal.events.EventSink;
import com.google.android.libraries.navigation.internal.feature.FeatureOwner;
import com.google.android.libraries.navigation.internal.feature.FeatureRegistry;
import com.google.android.libraries.navigation.internal.feature.LabelStyle;
import com.google.android.libraries.navigation.internal.feature.MapLabel;
import com.google.android.libraries.navigation.internal.feature.MarkerLabel;
import com.google.android.libraries.navigation.internal.feature.PolylineFeature;
import com.google.android.libraries.navigation.internal.format.Clock;
import com.google.android.libraries.navigation.internal.format.DurationFormatter;
import com.google.android.libraries.navigation.internal.frame.FrameClock;
import com.google.android.libraries.navigation.internal.geometry.Encoding;
import com.google.android.libraries.navigation.internal.geometry.Geometry;
import com.google.android.libraries.navigation.internal.icons.IconProvider;
import com.google.android.libraries.navigation.internal.labels.LabelFactory;
import com.google.android.libraries.navigation.internal.map.MapHost;
import com.google.android.libraries.navigation.internal.mapfeature.FeatureContent;
import com.google.android.libraries.navigation.internal.mapfeature.FeatureType;
import com.google.android.libraries.navigation.internal.mapfeature.RouteFeature;
import com.google.android.libraries.navigation.internal.overlay.OverlayHandle;
import com.google.android.libraries.navigation.internal.overlay.TileRequest;
import com.google.android.libraries.navigation.internal.render.RenderClient;
import com.google.android.libraries.navigation.internal.render.RenderEvent;
import com.google.android.libraries.navigation.internal.render.Renderer;
import com.google.android.libraries.navigation.internal.rendering.Frame;
import com.google.android.libraries.navigation.internal.rendering.RenderOrder;
import com.google.android.libraries.navigation.internal.route.Route;
import com.google.android.libraries.navigation.internal.route.RouteEntry;
import com.google.android.libraries.navigation.internal.route.RouteSegment;
import com.google.android.libraries.navigation.internal.route.Step;
import com.google.android.libraries.navigation.internal.route.StepInfo;
import com.google.android.libraries.navigation.internal.route.TrafficData;
import com.google.android.libraries.navigation.internal.route.TrafficState;
import com.google.android.libraries.navigation.internal.style.StyleSheet;
import com.google.android.libraries.navigation.internal.style.Styles;
import com.google.android.libraries.navigation.internal.styling.StyleProvider;
import com.google.android.libraries.navigation.internal.trafficdata.DistanceValue;
import com.google.android.libraries.navigation.internal.trafficdata.RouteTraffic;
import com.google.android.libraries.navigation.internal.trafficdata.TrafficSummary;
import com.google.android.libraries.navigation.internal.travel.TravelMode;
import com.google.android.libraries.navigation.internal.ui.UiEvent;
import com.google.android.libraries.navigation.internal.units.DurationValue;
import com.google.android.libraries.navigation.internal.view.ViewState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Draws the routes of a directions state on the map together with their duration callouts,
 * maneuver markers and destination highlight.
 */
public class RouteOverlay implements FeatureOwner, RenderClient {
  private static final com.google.android.libraries.navigation.internal.aaf.g logger =
      com.google.android.libraries.navigation.internal.aaf.g
          .a("com/google/android/libraries/navigation/internal/ct/b");

  /**
   * Copied from the constructor's canShowAlternates; buildRouteVisibility computes values relative
   * to the primary route only while this is true.
   */
  public final boolean alternatesEnabled;
  /**
   * Null unless labels were requested, a current step exists and a selected entry yields a
   * matching polyline piece; attach shows it and detach hides and destroys it.
   */
  private final DestinationHighlight highlight;
  public final OverlayHandle overlayHandle;
  /**
   * Set from the constructor's hasOverlappedRoutes argument.
   */
  public final boolean hasTraffic;
  /** Whether the selected route is a transit route. */
  public final boolean isTransit;
  /**
   * Fixed at construction; each component is forwarded attach, detach, renderer attach and detach,
   * refresh and alternates-only changes.
   */
  public final dy<RouteComponent> components;
  /**
   * One entry per shown route that has a route object, in response order. It may also hold the
   * selected route's second section, which shares the selected route's index.
   */
  private final dy<IndexedRoute> indexedRoutes;
  /**
   * Built route features mapped to whether each is primary. clearRoutes restores this same initial
   * value, and refresh rebuilds it whenever its size differs from the number of indexed routes.
   */
  private eb<RouteFeature, Boolean> routeVisibility =
      (eb<RouteFeature, Boolean>) (eb) kv.b;
  /**
   * Chooses which duration features updateVisibleRoutes adds. It also sets the distance threshold
   * in isSignificantChange: 100 m for SHOW_ALL and 500 m otherwise.
   */
  private DisplayMode alternatesMode = DisplayMode.SHOW_ALTERNATES_ONLY;
  private boolean alternatesOnly = false;
  /** Durations in seconds, keyed by route. */
  private final Map<CalloutInfo, Integer> timeByRoute = new HashMap<>();
  /** Distances in meters, keyed by route. */
  private final Map<CalloutInfo, Integer> distanceByRoute = new HashMap<>();
  /**
   * Callout infos of selected routes and any second section added by collectAlternates; members
   * get absolute rather than relative callout values.
   */
  private final Set<CalloutInfo> primaryRoutes = new HashSet<>();
  private final MapEngine mapEngine;
  /**
   * Registered on the event bus in attach, only when both a bus and an executor were given, and
   * unregistered in detach.
   */
  private final RouteListener navigationListener = new RouteListener();
  /**
   * Guards the route maps and the map features. Java monitors are reentrant, so refresh and
   * clearRoutes can be called from inside another block holding it.
   */
  private final Object lock = new Object();
  private final Rect viewBounds;
  /**
   * Created in attach; buildRouteVisibility skips handing it the routes while it is still null.
   */
  public RouteRenderHelper renderHelper;
  private final InstructionBuilder polylineFactory;
  /**
   * Created in attach and resetLabelHelper and released in detach; buildManeuverRoutes builds
   * nothing while it is null.
   */
  private CalloutConfig labelHelper;
  /**
   * Holds the maneuver-marker polyline features built by buildManeuverRoutes, not alternate route
   * polylines.
   */
  private dy<RouteFeature> alternateRoutes = dy.h();
  /**
   * Set in attach together with context and viewport; all three are required by isReady.
   */
  private FeatureRegistry renderer;
  private Context context;
  private FrameClock viewport;
  private final dy<RoutePlugin> plugins;
  /**
   * Callout info of the last selected entry; alternates are measured against its stored time and
   * distance, and its route name is passed to every callout.
   */
  private CalloutInfo primaryRoute;
  private int selectedIndex;
  private RouteFeature selectedRoute;
  private int routeCount;
  /**
   * Set in onAttached and cleared in onDetached. Readers copy it to a local first, so the null
   * check and the frame request see the same value.
   */
  private volatile Renderer navigator;
  /**
   * Starts true, and the first onFrame flips it and rebuilds. Until then createLabels,
   * buildSelectedRoute and buildManeuverRoutes return nothing, so maneuver polylines first appear
   * at that rebuild.
   */
  private volatile boolean suspended = true;
  private boolean trafficEnabled;
  /**
   * Set by attach and cleared by detach. While false, the traffic setters store their argument
   * instead of applying it.
   */
  private boolean attached;
  /**
   * Pending values are replayed by attach; only the last value given before attach is kept.
   */
  private TrafficState pendingState;
  private Boolean pendingEnabled;
  private dy<MapLabel> routeLabels = dy.h();
  /**
   * Fixed at construction; empty when maneuvers are not displayed or no showable step follows the
   * current one.
   */
  private final dy<ManeuverMarker> maneuvers;
  private final EventBus eventBus;
  private final boolean showLabels;
  private final Executor executor;
  private final boolean nightMode;
  /**
   * Read again by createRoute, so every callout lists the geometry of all currently shown entries.
   */
  private final DirectionsState routeResponse;
  private final StyleProvider styleProvider;
  private final Resources resources;
  private final TileRequest tileRequest;
  private final IconProvider iconProvider;
  public final EventSink eventSink;
  public final MapHost mapHost;
  private final Clock clock;
  /**
   * TIME or DISTANCE. It decides which kind of traffic change triggers a rebuild and whether
   * distance deltas are computed.
   */
  private CalloutInfoFormat travelMetric;

  /**
   * Only computes bookkeeping and markers here; nothing reaches the map until attach and
   * onAttached have both run and refresh is called.
   */
  public RouteOverlay(
      MapHost mapHost,
      EventSink eventSink,
      DirectionsState routeResponse,
      Resources resources,
      Step currentStep,
      MapEngine mapEngine,
      List<RouteComponent> componentList,
      List<RoutePlugin> pluginList,
      boolean canShowAlternates,
      boolean trafficEnabled,
      boolean showRouteLabels,
      boolean displayManeuver,
      boolean isOverridden,
      Rect viewBounds,
      StyleSheet areaMarkerStyle,
      InstructionBuilder routeHelper,
      boolean hasOverlappedRoutes,
      StyleProvider styleProvider,
      boolean nightMode,
      CalloutInfoFormat travelMetric,
      boolean withLabel,
      boolean withMarkers,
      com.google.android.libraries.navigation.internal.aas.aj.a flagKey,
      IconProvider iconProvider,
      EventBus eventBus,
      Executor executor,
      Clock clock) {

    this.mapHost = mapHost;
    this.eventSink = eventSink;
    this.resources = resources;
    this.alternatesEnabled = canShowAlternates;
    this.trafficEnabled = trafficEnabled;
    this.showLabels = showRouteLabels;
    this.mapEngine = mapEngine;
    this.polylineFactory = routeHelper;
    this.routeResponse = routeResponse;
    this.viewBounds = viewBounds;
    this.hasTraffic = hasOverlappedRoutes;
    this.styleProvider = styleProvider;
    this.nightMode = nightMode;
    this.travelMetric = travelMetric;
    this.iconProvider = iconProvider;
    this.components = (dy) ((dy.b) new dy.b<>().a(componentList)).a();
    this.plugins = (dy) ((dy.b) new dy.b<>().a(pluginList)).a();
    List<RouteEntry> routes = routeResponse.routes;
    dy.b<IndexedRoute> indexed = dy.g();
    routes.size();
    boolean selectedIsTransit = false;
    RouteEntry selectedEntry = null;
    // Entries that are hidden or have no route are skipped, but the index i still counts them.
    // With entries [hidden, shown], the shown route gets index 1.
    for (int i = 0; i < routes.size(); i++) {
      RouteEntry entry = routes.get(i);
      Boolean.valueOf(entry.isShown());
      Boolean.valueOf(entry.isSelected());
      if (entry.isShown() && entry.route() != null) {
        Route route = entry.route();
        CalloutInfo routeInfo;
        // Bikesharing routes are keyed by their own section id instead of the whole route, so
        // their stored values belong to that section.
        if (route.travelMode.equals(TravelMode.BIKESHARING)) {
          routeInfo = CalloutInfo.forSection(route, route.sectionId);
        } else {
          routeInfo = CalloutInfo.forRoute(route);
        }
        indexed.a(new IndexedRoute(routeInfo, i));
        timeByRoute.put(routeInfo, routeInfo.route.durationSeconds());
        // Distance is truncated to whole meters; 1234.9 m is stored as 1234.
        distanceByRoute.put(routeInfo, (int) routeInfo.distanceMeters());
        // If several entries are selected, all become primary, while primaryRoute and isTransit
        // end up reflecting the last one.
        if (entry.isSelected()) {
          primaryRoutes.add(routeInfo);
          primaryRoute = routeInfo;
          if (route.travelMode == TravelMode.TRANSIT) {
            selectedIsTransit = true;
          } else {
            selectedIsTransit = false;
          }
          // Runs after the selected route was added, so its second section, when added, follows it
          // in indexedRoutes with the same index i.
          collectAlternates(route, i, indexed);
          selectedEntry = entry;
        }
      }
    }
    this.indexedRoutes = (dy) indexed.a();
    TimeRange stepLocation;
    if (currentStep != null) {
      stepLocation = currentStep.location;
    } else {
      stepLocation = null;
    }
    int stepIndex = -1;
    // -1 marks the absence of a step; matchRouteSegment is only reached with a step present, so it
    // never sees this value.
    int segmentKey = currentStep != null ? currentStep.segmentKey : -1;
    if (currentStep != null) {
      stepIndex = currentStep.index;
    }
    // Markers need a selected entry, the display flag, either forced markers or a supported route,
    // and a current step; without a step the index stays -1 and no markers are built.
    if (selectedEntry != null
        && displayManeuver
        && (withMarkers || ManeuverMarker.supports(selectedEntry.route()))
        && stepIndex >= 0) {
      this.maneuvers =
          createManeuverMarkers(
              selectedEntry.route(),
              stepIndex,
              viewBounds,
              areaMarkerStyle,
              flagKey,
              iconProvider);
    } else {
      this.maneuvers = dy.h();
    }
    this.tileRequest = null;
    this.overlayHandle = null;
    this.isTransit = selectedIsTransit;
    // The highlight needs labels enabled and a step location. The loop visits every entry, so with
    // several selected entries the last one's match, possibly null, wins.
    if (withLabel && stepLocation != null) {
      Polyline stationLocation = null;
      for (RouteEntry leg : routes) {
        if (leg.isSelected()) {
          stationLocation =
              matchRouteSegment(leg.polyline(), leg.segmentIds(), stepLocation, segmentKey);
        }
      }
      if (stationLocation != null) {
        // The highlight is placed at the center of the matched polyline piece and follows the
        // engine's camera.
        this.highlight = new DestinationHighlight(mapEngine.camera(), stationLocation.center());
      } else {
        this.highlight = null;
      }
    } else {
      this.highlight = null;
    }
    this.eventBus = eventBus;
    this.executor = executor;
    this.selectedIndex = 0;
    this.clock = clock;
    this.routeCount = 0;
  }

  /**
   * Creates markers for the first showable step starting at {@code stepIndex}, and for the step
   * that follows it when the two are linked.
   */
  private static dy<ManeuverMarker> createManeuverMarkers(
      Route route,
      int stepIndex,
      Rect viewBounds,
      StyleSheet markerStyle,
      com.google.android.libraries.navigation.internal.aas.aj.a flagKey,
      IconProvider iconProvider) {
    // Scans forward from stepIndex to the first step that can be shown and marks it with true. If
    // that step's info is linked and another step follows, that next step also gets a marker,
    // marked false. With stepIndex 3, step 3 not showable and step 4 showable and linked, markers
    // are made for steps 4 and 5, if 5 can be shown. If no showable step remains, the result is
    // empty.
    ds<ManeuverMarker> markers = dy.g();
    StepInfo currentStep;
    while (true) {
      if (stepIndex >= route.stepCount(0)) {
        currentStep = null;
        break;
      }
      Step step = route.steps[stepIndex];
      // Incremented before the check, so after the break stepIndex already points at the step
      // after the one that got a marker.
      stepIndex++;
      if (ManeuverMarker.canShow(step)) {
        markers.a(
            new ManeuverMarker(
                route,
                step,
                viewBounds,
                Styles.forStep(markerStyle, step),
                true,
                flagKey,
                iconProvider));
        currentStep = step.info();
        break;
      }
    }
    // The bound check keeps the follow-up read inside the step array when the marked step is the
    // last one.
    if (currentStep != null && currentStep.linked && stepIndex < route.stepCount(0)) {
      Step step = route.steps[stepIndex];
      if (ManeuverMarker.canShow(step)) {
        markers.a(
            new ManeuverMarker(
                route,
                step,
                viewBounds,
                Styles.forStep(markerStyle, step),
                false,
                flagKey,
                iconProvider));
      }
    }
    return (dy) markers.a();
  }

  @Override
  public final RenderOrder renderOrder() {
    return null;
  }

  @Override
  public String toString() {
    return am.a(this).toString();
  }

  @Override
  public final void onEvent(RenderEvent event) {
    for (RouteComponent component : components) {
    }
    for (RoutePlugin plugin : plugins) {
    }
  }

  @Override
  public final void onAttached(Renderer navigatorService) {
    // Components and plugins learn of the renderer before this overlay stores it and rebuilds.
    for (RouteComponent component : components) {
      component.onAttached(navigatorService);
    }
    for (RoutePlugin plugin : plugins) {
      plugin.onAttached(navigatorService);
    }
    // Stored before refresh because isReady requires it. If attach has not yet supplied viewport,
    // context and registry, refresh does nothing here and drawing waits for a later rebuild.
    this.navigator = navigatorService;
    synchronized (lock) {
      // Clearing first removes any features still on the map so the rebuild does not add
      // duplicates.
      clearRoutes();
      refresh();
    }
  }

  /**
   * Attaches the route overlay to the map if not already attached and propagates the signal to
   * each component.
   */
  public final void attach(FrameClock viewport, Context context, FeatureRegistry renderer) {
    if (attached) {
      return;
    }
    // Both are needed because the listener is registered to run on the executor.
    if (eventBus != null && executor != null) {
      eventBus.register(navigationListener, executor);
    }
    // A new label helper replaces any left over, so maneuver geometry built later uses this
    // attach's icon cache and night mode.
    labelHelper = new CalloutConfig(mapEngine.iconCache(), resources, nightMode);
    for (RouteComponent component : components) {
      component.attach(viewport);
    }
    if (highlight != null) {
      highlight.show();
    }
    this.context = context;
    this.viewport = viewport;
    this.renderer = renderer;
    this.renderHelper = new RouteRenderHelper(styleProvider, eventSink);
    // Marked attached before the pending values are replayed; otherwise the setters below would
    // store them as pending again.
    attached = true;
    renderer.register(this);
    // The traffic state is replayed before the enabled flag, and each setter clears its pending
    // value after applying it.
    if (pendingState != null) {
      setTrafficState(pendingState);
    }
    if (pendingEnabled != null) {
      setTrafficEnabled(pendingEnabled);
    }
  }

  public final void detach() {
    // Reverses attach: hides the highlight, stops listening, marks detached so later traffic
    // setters defer, unregisters and detaches components.
    if (highlight != null) {
      highlight.hide();
      highlight.destroy();
    }
    if (eventBus != null) {
      eventBus.unregister(navigationListener);
    }
    attached = false;
    if (renderer != null) {
      renderer.unregister(this);
    }
    for (RouteComponent component : components) {
      component.detach();
    }
    synchronized (lock) {
      // Only the maneuver features are removed here; duration features, labels and the selected
      // feature are removed by clearRoutes, which onDetached calls.
      for (RouteFeature route : alternateRoutes) {
        mapEngine.features().remove(route.id());
        mapEngine.polylines().remove(route.id());
      }
      if (labelHelper != null) {
        labelHelper.release();
        labelHelper = null;
      }
    }
  }

  public final void refreshComponents() {
    for (RouteComponent component : components) {
      component.refresh();
    }
  }

  public final void setPluginsVisible(boolean visible) {
    for (RoutePlugin plugin : plugins) {
      plugin.setVisible(visible);
    }
  }

  public final void setAlternatesMode(DisplayMode displayMode, boolean alternatesOnly) {
    // Both values are stored before the rebuild because buildRouteVisibility and
    // updateVisibleRoutes read them.
    this.alternatesMode = displayMode;
    this.alternatesOnly = alternatesOnly;
    synchronized (lock) {
      clearRoutes();
      refresh();
    }
    for (RouteComponent component : components) {
      component.setAlternatesOnly(alternatesOnly);
    }
    // Requests a frame so the rebuilt features are drawn; nothing is requested while no renderer
    // is attached.
    notifyRouteListener();
  }

  public final void setTravelMetric(CalloutInfoFormat travelMetric) {
    // Compared by reference; setting the current metric again neither rebuilds nor requests a
    // frame.
    if (this.travelMetric != travelMetric) {
      this.travelMetric = travelMetric;
      synchronized (lock) {
        clearRoutes();
        refresh();
      }
      notifyRouteListener();
    }
  }

  public final void setTrafficEnabled(boolean trafficEnabled) {
    if (!attached) {
      pendingEnabled = trafficEnabled;
      return;
    }
    applyTrafficEnabled(trafficEnabled);
    // Cleared only after applying, so a value stored while detached is not applied twice.
    pendingEnabled = null;
  }

  /** Applies the traffic state now if attached, otherwise once the overlay gets attached. */
  public final void setTrafficState(TrafficState trafficState) {
    if (!attached) {
      pendingState = trafficState;
      return;
    }
    applyTrafficState(trafficState);
    pendingState = null;
  }

  /** Adds the selected route's second section as an extra primary route when it has traffic data. */
  private void collectAlternates(Route route, int routeIndex, dy.b<IndexedRoute> alternates) {
    // Called from the constructor. Both the time and the distance come from traffic entry 1, which
    // must therefore exist. A missing summary, duration or distance falls back to its default
    // value.
    RouteSegment routeAttributes = route.mainSegment();
    TrafficData routeTraffic = route.trafficData;
    if (routeAttributes.hasTrafficData() && routeTraffic != null) {
      List<RouteSection> durationList = route.sections();
      RouteTraffic durationTraffic = routeTraffic.entries[1].traffic;
      TrafficSummary durationSummary;
      if (durationTraffic.summary == null) {
        durationSummary = TrafficSummary.DEFAULT;
      } else {
        durationSummary = durationTraffic.summary;
      }
      int time =
          (durationSummary.duration == null ? DurationValue.DEFAULT : durationSummary.duration)
              .seconds;
      RouteTraffic distanceTraffic = routeTraffic.entries[1].traffic;
      TrafficSummary distanceSummary;
      if (distanceTraffic.summary == null) {
        distanceSummary = TrafficSummary.DEFAULT;
      } else {
        distanceSummary = distanceTraffic.summary;
      }
      int distance =
          (distanceSummary.distance == null ? DistanceValue.DEFAULT : distanceSummary.distance)
              .meters;
      // The second section is added only when the route has more than one section and the time is
      // nonzero. With sections [A, B] and a traffic duration of 600 s, B's callout info is added
      // as primary with time 600.
      if (durationList.size() > 1 && time != 0) {
        synchronized (lock) {
          CalloutInfo matching = CalloutInfo.forSection(route, durationList.get(1).id());
          alternates.a(new IndexedRoute(matching, routeIndex));
          primaryRoutes.add(matching);
          timeByRoute.put(matching, time);
          distanceByRoute.put(matching, distance);
        }
      }
    }
  }

  @Override
  public final void onFrame(Frame.Phase phase, int frameNumber) {
    // Runs only on the first frame: it ends suspension and rebuilds so the content withheld while
    // suspended gets built. Later frames do nothing here.
    if (suspended) {
      suspended = false;
      synchronized (lock) {
        clearRoutes();
        refresh();
      }
      notifyRouteListener();
    }
  }

  @Override
  public final void onDetached(Renderer navigatorService) {
    // Features are cleared while the renderer is still known. The navigator is then dropped, which
    // makes isReady false and stops frame requests.
    clearRoutes();
    for (RouteComponent component : components) {
      component.onDetached(navigatorService);
    }
    for (RoutePlugin taskController : plugins) {
      taskController.onDetached(navigatorService);
    }
    navigator = null;
  }

  @Override
  public final boolean isVisible() {
    return true;
  }

  /** Builds the callout data of a route from all shown routes, the selected one first. */
  private final CalloutData createRoute(CalloutInfo primaryRoute, CalloutListener primaryRoutePlugin) {
    // Collects polylines and segments from every shown entry, with segments in entry order.
    // Selected polylines are inserted at the front, so [alt1, selected, alt2] yields [selected,
    // alt1, alt2]. With several selected entries, the last one ends up first.
    List<RouteEntry> legs = routeResponse.routes;
    List<Polyline> points = new ArrayList<>();
    List<RouteSegment> polylineLayers = new ArrayList<>();
    for (RouteEntry currentLeg : legs) {
      if (!currentLeg.isShown() || currentLeg.route() == null) {
        continue;
      }
      Route route = currentLeg.route();
      polylineLayers.addAll(route.segments());
      Polyline arrowTip = route.geometry().polyline();
      if (currentLeg.isSelected()) {
        points.add(0, arrowTip);
      } else {
        points.add(arrowTip);
      }
    }

    return CalloutData.create(
        primaryRoute,
        points,
        new CalloutPlacement.ViewportLayer(viewBounds, polylineLayers),
        com.google.android.libraries.navigation.internal.aab.ap.c(primaryRoutePlugin));
  }

  /**
   * Splits the polyline by the given segment ids and returns the part that matches the segment
   * key, or null if none does.
   */
  private static Polyline matchRouteSegment(
      Polyline segments, List<Integer> segmentInfo, TimeRange timeRange, int segmentKey) {
    long[] routeSubsegments;
    // The zoom level is the scale of the time range times 18, truncated; a scale of 0.5 gives zoom
    // 9.
    int zoomLevel = (int) (TimeRange.scale(TimeRange.toDegrees(timeRange.value)) * 18.0);
    PolylineSplitter tileCache = new PolylineSplitter(Projection.forZoom(timeRange, zoomLevel));
    routeSubsegments = new long[segmentInfo.size()];
    for (int x = 0; x < segmentInfo.size(); x++) {
      // Segment ids are widened to long for the splitter, which fills points with the polyline
      // pieces and keys with a parallel list of long arrays.
      routeSubsegments[x] = segmentInfo.get(x).intValue();
    }
    List<Polyline> points = new ArrayList<>();
    List keys = new ArrayList<>();
    tileCache.split(segments, routeSubsegments, points, keys);
    if (points.isEmpty()) {
      return null;
    } else if (points.size() == 1) {
      return points.get(0);
    } else {
      for (int i = 0; i < keys.size(); i++) {
        for (long segmentMatch : (long[]) keys.get(i)) {
          if (segmentMatch == segmentKey) {
            return points.get(i);
          }
        }
      }
    }
    return null;
  }

  private final void notifyRouteListener() {
    // Copied once because the field is volatile and may be cleared between the check and the call.
    Renderer navigatorService = navigator;

    if (navigatorService != null) {
      navigatorService.requestFrame(this);
    }
  }

  private final void resetLabelHelper() {
    // The old helper is released before its replacement is created with the current resources and
    // night mode.
    if (labelHelper != null) {
      labelHelper.release();
      labelHelper = null;
    }
    labelHelper = new CalloutConfig(mapEngine.iconCache(), resources, nightMode);
  }

  /** Rebuilds whatever is missing from the map once the overlay is ready. */
  private final void refresh() {
    synchronized (lock) {
      // Each of the three parts is rebuilt only when its state looks unbuilt, so callers clear
      // first to force a full rebuild.
      if (isReady()) {
        if (tileRequest != null && overlayHandle != null) {
          routeLabels = createLabels();
          selectedRoute = buildSelectedRoute();
          updateSelectedRoute();
        }
        // The duration features are rebuilt when their count differs from the indexed route count.
        if (routeVisibility.size() != indexedRoutes.size()) {
          routeVisibility = buildRouteVisibility();
          updateVisibleRoutes();
        }
        // Maneuver features are built only when none exist and there are markers to draw.
        if (alternateRoutes.isEmpty() && !maneuvers.isEmpty()) {
          alternateRoutes = buildManeuverRoutes(routeCount);
          addRoutesToMap();
        }
      }
    }
  }

  /** Adds the routes that the display mode allows to the map. */
  private final void updateVisibleRoutes() {
    synchronized (lock) {
      if (alternatesMode == DisplayMode.SHOW_NONE) {
        // Nothing is shown.
      } else if (alternatesMode == DisplayMode.SHOW_ALTERNATES_ONLY) {
        // Entries mapped to false are the non-primary routes, so this mode draws only alternates;
        // every mode other than SHOW_NONE and this one draws all routes.
        for (Map.Entry<RouteFeature, Boolean> alternateVisibility : routeVisibility.entrySet()) {
          boolean visible = alternateVisibility.getValue();
          RouteFeature alternateRoute = alternateVisibility.getKey();
          // Only routes that are not primary.
          if (!visible) {
            mapEngine.features().add(alternateRoute);
          }
        }
      } else {
        for (RouteFeature alternateRoute : routeVisibility.keySet()) {
          mapEngine.features().add(alternateRoute);
        }
      }
    }
  }

  private final void updateSelectedRoute() {
    // Labels and the selected feature are added only as a pair; if either is missing, nothing is
    // added.
    if (routeLabels.isEmpty() || selectedRoute == null) {
      return;
    }
    for (MapLabel label : this.routeLabels) {
      mapEngine.labels().add(label);
    }
    mapEngine.features().add(av.a(selectedRoute));
  }

  private final dy<MapLabel> createLabels() {
    if (this.tileRequest == null) {
      return dy.h();
    }
    // Labels appear only after the first frame and only when both pickup and destination styles
    // exist. The destination label comes first, followed by the pickup label.
    if (!suspended) {
      LabelStyle pickupLocation = this.tileRequest.pickup;
      LabelStyle destination = this.tileRequest.destination;
      if (destination != null && pickupLocation != null) {
        MarkerLabel pickupLocationLabel =
            mapEngine.labelFactory().createMarkerLabel(
                this.tileRequest.anchor.position(),
                TileRequest.zoom(),
                0.0f,
                this.tileRequest.anchor.rotation(),
                pickupLocation,
                false,
                true,
                TileRequest.PICKUP_LABEL_ID);
        LabelFactory labelFactory = mapEngine.labelFactory();
        double latitude = tileRequest.latitude();
        double longitude = tileRequest.longitude();
        int minZoom = TileRequest.minZoom();
        TileRequest.maxZoom();
        return dy.a(
            labelFactory.createLabel(
                latitude,
                longitude,
                minZoom,
                0.0f,
                26.0f,
                false,
                destination,
                false,
                true,
                TileRequest.DESTINATION_LABEL_ID),
            pickupLocationLabel);
      }
      return dy.h();
    }

    return dy.h();
  }

  private final dy<RouteFeature> buildManeuverRoutes(int activeRouteIndex) {
    ds<RouteFeature> newRoutes = dy.g();
    // While suspended or without a label helper, this returns no features, and refresh tries again
    // after the next clear.
    if (suspended || labelHelper == null) {
      return (dy) newRoutes.a();
    }
    for (ManeuverMarker marker : maneuvers) {
      Geometry polyline = marker.createGeometry(av.a(labelHelper), true);
      // Creation yields null for markers without usable geometry.
      if (polyline != null) {
        PolylineFeature maneuverRoute =
            mapEngine.polylines().create(polyline, Encoding.WORLD_ENCODING_LAT_LNG_E7);
        // Marked non-interactive so taps fall through to the route features below.
        maneuverRoute.setNonInteractive();
        newRoutes.a(
            RouteFeature.builder()
                .setFeature(maneuverRoute)
                .setContent(marker.content)
                .setType(FeatureType.NAVIGATION_MANEUVER)
                .setPriority(CalloutConfig.MANEUVER_PRIORITY)
                .build());
      }
    }
    return (dy) newRoutes.a();
  }

  private final RouteFeature buildSelectedRoute() {
    if (overlayHandle == null) {
      return null;
    }
    // Built only after the first frame; its click listener is bound to this overlay.
    if (!suspended) {
      Context attachedContext = av.a(context);
      PolylineFeature route =
          mapEngine.polylines().create(av.a(null), Encoding.WORLD_ENCODING_LAT_LNG_E7);
      route.setClickListener(new OverlayClickListener(this));
      FeatureContent handle = overlayHandle.content();
      return RouteFeature.builder()
          .setFeature(route)
          .setContent(handle)
          .setType(OverlayHandle.featureType())
          .setPriority(OverlayHandle.PRIORITY)
          .build();
    }
    return null;
  }

  /**
   * Builds a feature with a duration callout for every tracked route, mapped to whether the route
   * is a primary one. Alternates get values relative to the primary route where possible.
   */
  private final eb<RouteFeature, Boolean> buildRouteVisibility() {
    ed<RouteFeature, Boolean> newRoutes = new ed<>();
    RouteRenderHelper helper = renderHelper;
    // The helper receives the route of every indexed entry before any feature is built.
    if (helper != null) {
      helper.setRoutes(
          fk.a(
              indexedRoutes,
              (com.google.android.libraries.navigation.internal.aab.ae<IndexedRoute, Route>)
                  indexedRoute -> indexedRoute.route.route));
    }
    for (IndexedRoute indexedRoute : indexedRoutes) {
      CalloutInfo route = indexedRoute.route;
      // Routes without a stored time are skipped; in DISTANCE mode, routes without a stored
      // distance are skipped too.
      if (!timeByRoute.containsKey(route)) {
        continue;
      }
      boolean isPrimary = primaryRoutes.contains(route);
      // Offline routes are flagged to the callout builder for wider points.
      boolean wideVisiblePoints = route.route.source == Route.Source.OFFLINE;
      int delta = timeByRoute.get(route).intValue();
      int distanceDelta;
      if (this.travelMetric == CalloutInfoFormat.DISTANCE) {
        if (!distanceByRoute.containsKey(route)) {
          continue;
        }
        distanceDelta = distanceByRoute.get(route).intValue();
      } else {
        distanceDelta = 0;
      }
      // Relative values apply only to non-primary routes when alternates are enabled and the
      // primary route has a stored time, plus a distance in DISTANCE mode.
      boolean needsRelativeCallouts =
          alternatesEnabled
              && !isPrimary
              && primaryRoute != null
              && timeByRoute.containsKey(primaryRoute);
      if (this.travelMetric == CalloutInfoFormat.DISTANCE) {
        needsRelativeCallouts &= distanceByRoute.containsKey(primaryRoute);
      }
      if (needsRelativeCallouts) {
        // An alternate of 1500 s against a primary of 1200 s shows 300. In DISTANCE mode, 9000 m
        // against 10000 m shows -1000. Primary routes keep their absolute values, and in TIME mode
        // distanceDelta stays 0.
        delta -= av.a(timeByRoute.get(primaryRoute)).intValue();
        if (this.travelMetric == CalloutInfoFormat.DISTANCE) {
          distanceDelta -= av.a(distanceByRoute.get(primaryRoute)).intValue();
        }
      }
      String waypointsName = primaryRoute != null ? primaryRoute.route.name : null;
      Context checkedContext = av.a(context);
      boolean highlightPrimary = isPrimary && route.route.isHighlighted();
      CalloutInfo.colorForIndex(resources, indexedRoute.index);
      Geometry newRoute =
          polylineFactory.buildCallout(
              checkedContext,
              alternatesMode,
              route,
              this.travelMetric,
              highlightPrimary,
              showLabels,
              delta,
              distanceDelta,
              trafficEnabled,
              needsRelativeCallouts,
              alternatesEnabled,
              alternatesOnly,
              wideVisiblePoints,
              null,
              waypointsName);
      PolylineFeature routePolyline =
          mapEngine.polylines().create(newRoute, Encoding.WORLD_ENCODING_LAT_LNG_E7);
      // Each feature gets a click listener and callout data bound to its own route info.
      routePolyline.setClickListener(new RouteClickListener(this, route));
      CalloutData result = createRoute(route, new RouteCalloutListener(this, route));
      newRoutes.a(
          RouteFeature.builder()
              .setFeature(routePolyline)
              .setContent(result)
              .setType(FeatureType.ROUTE_DURATION)
              .setPriority(CalloutPriorities.ROUTE)
              .build(),
          Boolean.valueOf(isPrimary));
    }
    return newRoutes.c();
  }

  private final boolean isReady() {
    // The navigator comes from onAttached and the other three from attach, so both must have run.
    return navigator != null && viewport != null && context != null && renderer != null;
  }

  /**
   * Updates the tracked durations and distances; routes are rebuilt when the value shown for the
   * current travel metric changed.
   */
  private final void applyTrafficState(TrafficState trafficState) {
    boolean hasNewTraffic;
    synchronized (lock) {
      // The time check runs before the distance check, and both update stored values even when no
      // rebuild follows.
      boolean timeChanged = updateLabelText(trafficState);
      boolean distanceChanged = updateDurations(trafficState);
      // A rebuild happens only if the changed value is the one shown. In TIME mode, a
      // distance-only change updates the stored distances silently.
      hasNewTraffic =
          timeChanged && this.travelMetric == CalloutInfoFormat.TIME
              || distanceChanged && this.travelMetric == CalloutInfoFormat.DISTANCE;
      if (hasNewTraffic) {
        clearRoutes();
        refresh();
      }
      // Plugins are told of every traffic state, whether or not the routes were rebuilt.
      for (RoutePlugin plugin : plugins) {
        plugin.onTrafficStateChanged(trafficState);
      }
    }
    // The frame is requested outside the lock, using a local copy of the renderer.
    Renderer navigatorService = navigator;
    if (hasNewTraffic && navigatorService != null) {
      navigatorService.requestFrame(this);
    }
  }

  private final void applyTrafficEnabled(boolean enabled) {
    if (trafficEnabled != enabled) {
      trafficEnabled = enabled;
      synchronized (lock) {
        clearRoutes();
        // The label helper is recreated between clear and refresh, so the rebuilt maneuver
        // geometry uses a fresh helper.
        resetLabelHelper();
        refresh();
      }
      notifyRouteListener();
    }
  }

  /** Stores the new distances if any of them changed significantly. */
  private boolean updateDurations(TrafficState trafficState) {
    if (!isSignificantChange(trafficState)) {
      return false;
    }
    // All or nothing: once any route passes the threshold, every route with a reported distance is
    // overwritten, even routes that changed by only a few meters.
    for (IndexedRoute indexedRoute : indexedRoutes) {
      CalloutInfo route = indexedRoute.route;
      Route coder = route.route;
      if (coder != null) {
        Double distance = trafficState.distanceMeters(coder.key);
        if (distance != null) {
          distanceByRoute.put(route, (int) distance.doubleValue());
        }
      }
    }
    return true;
  }

  /** Stores new durations whose formatted text differs from the current one. */
  private boolean updateLabelText(TrafficState trafficState) {
    boolean anyNewLabels = false;
    for (IndexedRoute indexedRoute : indexedRoutes) {
      CalloutInfo route = indexedRoute.route;
      Route coder = route.route;
      if (coder == null) {
        continue;
      }
      Double duration = trafficState.durationSeconds(coder.key);
      // Durations at or beyond the int bounds are skipped before the cast to int.
      if (duration == null
          || duration.doubleValue() >= Integer.MAX_VALUE
          || duration.doubleValue() <= Integer.MIN_VALUE) {
        // Missing or out of int range.
        continue;
      }
      if (timeByRoute.containsKey(route)) {
        String oldLabelText =
            DurationFormatter.format(
                    av.a(context).getResources(),
                    timeByRoute.get(route).intValue(),
                    DurationFormatter.Style.SHORT)
                .toString();
        String newLabelText =
            DurationFormatter.format(
                    av.a(context).getResources(),
                    (int) duration.doubleValue(),
                    DurationFormatter.Style.SHORT)
                .toString();
        // Changes that format to the same short text are ignored; if 1805 s and 1810 s format
        // alike, the stored 1805 stays.
        if (oldLabelText.equals(newLabelText)) {
          continue;
        }
        timeByRoute.put(route, (int) duration.doubleValue());
      }
      anyNewLabels = true;
    }
    return anyNewLabels;
  }

  /**
   * Whether a distance is new or differs from the tracked one by more than 100 m when all routes
   * are shown, 500 m otherwise.
   */
  private boolean isSignificantChange(TrafficState trafficState) {
    boolean hasMajorChange = false;
    for (IndexedRoute indexedRoute : indexedRoutes) {
      CalloutInfo route = indexedRoute.route;
      Route coder = route.route;
      if (coder == null) {
        continue;
      }
      Double distance = trafficState.distanceMeters(coder.key);
      if (distance == null) {
        continue;
      }
      boolean hasExistingValue = distanceByRoute.containsKey(route);
      // Without a stored value, the route counts as significant at once.
      int existingValue =
          hasExistingValue ? distanceByRoute.get(route).intValue() : distance.intValue();
      int threshold = alternatesMode == DisplayMode.SHOW_ALL ? 100 : 500;
      // The difference must exceed the threshold: in SHOW_ALL, 10000 m to 10100 m is not
      // significant, while 10101 m is.
      if (!hasExistingValue || Math.abs(existingValue - distance.intValue()) > threshold) {
        hasMajorChange = true;
      }
    }
    return hasMajorChange;
  }

  /** Removes the routes and their labels from the map. */
  private final void clearRoutes() {
    synchronized (lock) {
      // The selected feature and its labels are removed only when both exist, mirroring
      // updateSelectedRoute, which adds them only as a pair.
      if (!routeLabels.isEmpty() && selectedRoute != null) {
        mapEngine.features().remove(av.a(selectedRoute).id());
        mapEngine.polylines().remove(av.a(selectedRoute).id());
        for (MapLabel label : routeLabels) {
          mapEngine.labels().remove(label);
          // Labels are removed from the map before being destroyed.
          mapEngine.labels().destroy(label);
        }
      }
      // All three groups are reset afterwards, which lets refresh detect that each needs
      // rebuilding.
      selectedRoute = null;
      routeLabels = dy.h();
      for (RouteFeature alternateRoute : routeVisibility.keySet()) {
        // Each feature is removed from both the feature store and the polyline store by id.
        mapEngine.features().remove(alternateRoute.id());
        mapEngine.polylines().remove(alternateRoute.id());
      }
      routeVisibility = (eb<RouteFeature, Boolean>) (eb) kv.b;
      for (RouteFeature maneuverRoute : alternateRoutes) {
        mapEngine.features().remove(maneuverRoute.id());
        mapEngine.polylines().remove(maneuverRoute.id());
      }
      alternateRoutes = dy.h();
    }
  }

  private final void addRoutesToMap() {
    synchronized (lock) {
      // Adds the maneuver features only; duration features are added by updateVisibleRoutes.
      for (RouteFeature route : alternateRoutes) {
        mapEngine.features().add(route);
      }
    }
  }

  private final class RouteListener implements EventListener {
    RouteListener() {}

    @Override
    public final void onEvent(UiEvent cardObject, ViewState selection) {
      boolean alternatesEnabled = RouteOverlay.this.alternatesEnabled;
    }
  }

  /** A route together with its index in the directions state. */
  private static final class IndexedRoute {
    public final CalloutInfo route;
    /**
     * Position in the directions state's route list, counting hidden entries; used to pick the
     * route's color.
     */
    public final int index;

    IndexedRoute(CalloutInfo route, int index) {
      this.route = route;
      this.index = index;
    }
  }
}
