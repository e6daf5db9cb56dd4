/*
 * Draws one set of directions on the map as route overlays and reports route progress and
 * per-route step summaries to a traffic reporter. createOverlay records the directions in
 * currentState under stateLock, tears down the previous renderers and watchdogs, then queues two
 * tasks on timeoutScheduler: createDirectionsMapData builds one mesh per shown route and hands the
 * bundle to a data listener, while createClientLines turns each route's segments into polylines
 * through configurePickHandlers and createAndRenderLine. Later route decoration data from the a(g)
 * callback triggers a second polyline pass with per-segment textures. start() must run before the
 * listener callbacks are wired up, and stop() undoes it. renderer and overlayRenderer are guarded
 * by rendererLock, and pendingFutures by its own monitor.
 */
package com.google.android.libraries.navigation.internal.directions;

import android.content.Context;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.aad.ci;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.gk;
import com.google.android.libraries.navigation.internal.abe.ab;
import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.abe.bf;
import com.google.android.libraries.navigation.internal.abe.bu;
import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.aew.bk;
import com.google.android.libraries.navigation.internal.aew.ca;
import com.google.android.libraries.navigation.internal.aew.cb;
import com.google.android.libraries.navigation.internal.aew.co;
import com.google.android.libraries.navigation.internal.aew.cq;
import com.google.android.libraries.navigation.internal.routerender.r;
import com.google.android.libraries.navigation.internal.cu.ap;
import com.google.android.libraries.navigation.internal.cu.at;
import com.google.android.libraries.navigation.internal.cu.av;
import com.google.android.libraries.navigation.internal.cu.bn;
import com.google.android.libraries.navigation.internal.do_.ar;
import com.google.android.libraries.navigation.internal.do_.as;
import com.google.android.libraries.navigation.internal.routedecoration.bo;
import com.google.android.libraries.navigation.internal.iy.h;
import com.google.android.libraries.navigation.internal.kn.bh;
import com.google.android.libraries.navigation.internal.qn.w;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectionsOverlayManager implements com.google.android.libraries.navigation.internal.sy.d,
        com.google.android.libraries.navigation.internal.sy.e, com.google.android.libraries.navigation.internal.te.k.a {
    /**
     * Latest route decoration data from the a(g) callback; applyColorStyles and sendRouteProgress
     * both return early while it is null.
     */
    public com.google.android.libraries.navigation.internal.ado.g routeData;
    /**
     * Renderer and overlayRenderer are read and changed only inside synchronized (rendererLock)
     * blocks, each time through a local copy taken before the null check.
     */
    public r renderer;
    public com.google.android.libraries.navigation.internal.ct.b overlayRenderer;
    /**
     * Set by setRoutesData and also forwarded to overlayRenderer; getRouteProgress returns 0 while
     * this is null.
     */
    public av routesData;
    public Boolean cachedFlag;
    public com.google.android.libraries.navigation.internal.ej.l locationSource;
    /**
     * Overlays currently added to the map; releaseRenderers removes each one from the registry and
     * empties the list, and setLocationSource pushes the current location to each.
     */
    public final List<com.google.android.libraries.navigation.internal.qe.r> overlays = new ArrayList<>();
    /**
     * Starts as aab.a.a and is replaced at most once, in applyColorStyles, as soon as
     * styleTextureFactory returns one whose c() is true; after that the same provider serves every
     * route.
     */
    private com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.ds.a> textureProvider = (com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.ds.a>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a;
    public final ConcurrentHashMap<Integer, com.google.android.libraries.navigation.internal.lx.c> labelsByIndex = new ConcurrentHashMap<>();
    /**
     * Guards start() and stop() against repeated calls through getAndSet, and tells
     * createAndRenderLine whether new watchdogs should be kept.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Guards currentState; sendStepSummary and sendRouteProgress take it again while a caller may
     * already hold it, which Java monitors allow because they are reentrant.
     */
    public final Object stateLock = new Object();
    /**
     * Field a holds the directions being shown, b the data listener built for them, and c is true
     * after clearOverlay so that the same directions are drawn again.
     */
    public final ak currentState = new ak();
    /**
     * Registered with configFlags.a() in start() and removed again in stop().
     */
    private final com.google.android.libraries.navigation.internal.wm.k<Boolean> preferenceListener = new x(this);
    public final Object rendererLock = new Object();
    public volatile boolean active = false;
    /**
     * Watchdogs from scheduleFutureWatchdog that are still pending; every access is synchronized
     * on the list itself.
     */
    private final List<com.google.android.libraries.navigation.internal.kn.e> pendingFutures = new ArrayList<>();
    public final com.google.android.libraries.navigation.internal.kl.c mapConfig;
    private final com.google.android.libraries.navigation.internal.cs.a styleProvider;
    public final com.google.android.libraries.navigation.internal.qu.i mapViewport;
    public final com.google.android.libraries.navigation.internal.te.k navigationModeController;
    public final com.google.android.libraries.navigation.internal.ik.b eventBus;
    public final Executor backgroundExecutor;
    public final bf timeoutScheduler;
    public final Executor executor;
    public final com.google.android.libraries.navigation.internal.pz.j routeProvider;
    public final com.google.android.libraries.navigation.internal.ai.a platformInfo;
    public final Context appContext;
    public final com.google.android.libraries.navigation.internal.fw.f mapFeatures;
    public final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.dp.an> annotationProvider;
    private final com.google.android.libraries.navigation.internal.do_.q polylineGenerator;
    public final bo overlayRegistry;
    public final com.google.android.libraries.navigation.internal.lx.k labelManager;
    public final com.google.android.libraries.navigation.internal.lx.j labelController;
    public final com.google.android.libraries.navigation.internal.gi.c configFlags;
    public final w resourceLoader;
    public final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.qe.bo> renderStyleProvider;
    public final com.google.android.libraries.navigation.internal.oz.b cameraChangeListener;
    public final h configProvider;
    public final com.google.android.libraries.navigation.internal.ke.d metricsRecorder;
    public final com.google.android.libraries.navigation.internal.ue.b usageReporter;
    public final com.google.android.libraries.navigation.internal.df.a debugOverlay;
    public final com.google.android.libraries.navigation.internal.te.g trafficSettings;
    public final com.google.android.libraries.navigation.internal.kw.b traceRecorder;
    private final com.google.android.libraries.navigation.internal.sy.a trafficReporter;
    private final com.google.android.libraries.navigation.internal.sy.c navigationDriver;
    private final com.google.android.libraries.navigation.internal.ds.b styleTextureFactory;
    /**
     * Fixed at false by the constructor; it gates which routes createClientLines and
     * createClientLinesForRouteDecorations draw.
     */
    private final boolean bicycleOnlyMode;
    /**
     * Fixed at false by the constructor; it gates navigationDriver registration in start() and
     * stop() and the whole of sendStepSummary.
     */
    private final boolean liveTrafficEnabled;

    /**
     * Only stores its dependencies; no listener is registered and nothing is drawn until start()
     * and createOverlay are called.
     */
    public DirectionsOverlayManager(com.google.android.libraries.navigation.internal.kl.c mapConfig,
            com.google.android.libraries.navigation.internal.cs.a styleProvider,
            com.google.android.libraries.navigation.internal.qu.i mapViewport,
            com.google.android.libraries.navigation.internal.te.k navigationModeController,
            com.google.android.libraries.navigation.internal.ik.b eventBus, Executor backgroundExecutor,
            bf timeoutScheduler, Executor executor,
            com.google.android.libraries.navigation.internal.pz.j routeProvider,
            com.google.android.libraries.navigation.internal.ai.a platformInfo, Context appContext,
            com.google.android.libraries.navigation.internal.fw.f mapFeatures,
            com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.dp.an> annotationProvider,
            com.google.android.libraries.navigation.internal.do_.q polylineGenerator, bo overlayRegistry,
            com.google.android.libraries.navigation.internal.lx.k labelManager,
            com.google.android.libraries.navigation.internal.lx.j labelController,
            com.google.android.libraries.navigation.internal.gi.c configFlags, w resourceLoader,
            com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.qe.bo> renderStyleProvider,
            com.google.android.libraries.navigation.internal.oz.b cameraChangeListener, h configProvider,
            com.google.android.libraries.navigation.internal.sy.a trafficReporter,
            com.google.android.libraries.navigation.internal.sy.c navigationDriver,
            com.google.android.libraries.navigation.internal.ds.b styleTextureFactory,
            com.google.android.libraries.navigation.internal.ke.d metricsRecorder,
            com.google.android.libraries.navigation.internal.ue.b usageReporter,
            com.google.android.libraries.navigation.internal.df.a debugOverlay,
            com.google.android.libraries.navigation.internal.te.g trafficSettings,
            com.google.android.libraries.navigation.internal.kw.b traceRecorder) {
        this.mapConfig = mapConfig;
        this.styleProvider = com.google.android.libraries.navigation.internal.aab.av.a(styleProvider);
        this.mapViewport = mapViewport;
        this.navigationModeController = navigationModeController;
        this.eventBus = com.google.android.libraries.navigation.internal.aab.av.a(eventBus);
        this.backgroundExecutor = com.google.android.libraries.navigation.internal.aab.av.a(backgroundExecutor);
        this.timeoutScheduler = com.google.android.libraries.navigation.internal.aab.av.a(timeoutScheduler);
        this.executor = com.google.android.libraries.navigation.internal.aab.av.a(executor);
        this.routeProvider = com.google.android.libraries.navigation.internal.aab.av.a(routeProvider);
        this.platformInfo = com.google.android.libraries.navigation.internal.aab.av.a(platformInfo);
        this.appContext = com.google.android.libraries.navigation.internal.aab.av.a(appContext);
        this.mapFeatures = mapFeatures;
        this.annotationProvider = annotationProvider;
        this.polylineGenerator = polylineGenerator;
        this.overlayRegistry = overlayRegistry;
        this.labelManager = labelManager;
        this.labelController = labelController;
        this.configFlags = com.google.android.libraries.navigation.internal.aab.av.a(configFlags);
        this.resourceLoader = resourceLoader;
        this.renderStyleProvider = renderStyleProvider;
        this.cameraChangeListener = cameraChangeListener;
        this.configProvider = configProvider;
        this.metricsRecorder = null;
        this.usageReporter = null;
        this.debugOverlay = null;
        this.trafficSettings = trafficSettings;
        this.traceRecorder = traceRecorder;
        this.trafficReporter = trafficReporter;
        this.navigationDriver = navigationDriver;
        this.styleTextureFactory = styleTextureFactory;
        this.bicycleOnlyMode = false;
        this.liveTrafficEnabled = false;
    }

    /**
     * Clears field a of each watchdog under the list's own lock and removes the entries from the
     * list.
     */
    private final void clearPendingFutures() {
        synchronized (pendingFutures) {
            Iterator<com.google.android.libraries.navigation.internal.kn.e> itr = pendingFutures.iterator();
            while (itr.hasNext()) {
                itr.next().a = null;
                itr.remove();
            }
        }
    }

    /**
     * Removes each overlay from the map's overlay registry and clears the list, then under
     * rendererLock calls c() on overlayRenderer and on renderer. Only renderer is set to null, so
     * overlayRenderer stays available for a later start() to set up again.
     */
    private final void releaseRenderers() {
        bh.UI_THREAD.a(true);
        com.google.android.libraries.navigation.internal.qe.at overlayManager = routeProvider.c().A();
        for (com.google.android.libraries.navigation.internal.qe.r overlay : overlays) {
            // Each overlay goes through both b and a on the registry before the list is cleared,
            // so none is left on the map once the list forgets it.
            overlayManager.b(overlay);
            overlayManager.a(overlay);
        }
        overlays.clear();
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer != null) {
                currentOverlayRenderer.c();
            }
            r currentRenderer = renderer;
            if (currentRenderer != null) {
                currentRenderer.c();
                renderer = null;
            }
            if (debugOverlay != null) {
                throw new NoSuchMethodError();
            }
        }
    }

    /**
     * Starts the asynchronous build of one polyline set and leaves the rest to an ac callback that
     * runs when polylinesFuture finishes. Two watchdogs are scheduled first: 30 seconds for the
     * generator's future and 60 seconds for polylinesShownFuture, which is handed to the callback
     * and otherwise never completed here.
     */
    private final void createAndRenderLine(com.google.android.libraries.navigation.internal.do_.ao outlinesToRender,
            com.google.android.libraries.navigation.internal.qe.bf<com.google.android.libraries.navigation.internal.qe.r> touchListener,
            boolean isActiveRoute, com.google.android.libraries.navigation.internal.qe.at overlayRegistry,
            com.google.android.libraries.navigation.internal.cy.b directions, ap route) {
        // When directions.E() is false no polyline is requested and no watchdog is scheduled.
        if (!directions.E()) {
            return;
        }
        try (com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("DirectionsOverlayManager.createAndRenderLine()")) {
            // Passes the segment's d(), k() and l() values to the polyline generator, which
            // returns a future.
            bb polylinesFuture = polylineGenerator.a(outlinesToRender.d(), outlinesToRender.k(), outlinesToRender.l());
            com.google.android.libraries.navigation.internal.kn.e watchdogFuture = scheduleFutureWatchdog(polylinesFuture, "styledPolylineGenerator", 30);
            bu polylinesShownFuture = new bu<>();
            com.google.android.libraries.navigation.internal.kn.e renderedFuture = scheduleFutureWatchdog(polylinesShownFuture, "polylinesShownOrCanceled", 60);
            // Both watchdogs are recorded so that a later clearPendingFutures can clear them.
            synchronized (pendingFutures) {
                pendingFutures.add(watchdogFuture);
                pendingFutures.add(renderedFuture);
            }
            // Checking started only after the add means that watchdogs added just after a
            // concurrent stop() has already emptied the list are still cleared here.
            if (!started.get()) {
                clearPendingFutures();
            }
            // The callback receives everything it needs to attach the finished polylines,
            // including the overlay registry and the future it can complete.
            com.google.android.libraries.navigation.internal.zv.a.a(polylinesFuture,
                    new ac(this, outlinesToRender, isActiveRoute, route, touchListener, directions, polylinesShownFuture, overlayRegistry),
                    ab.INSTANCE);
        }
    }

    /**
     * Renders every segment in segmentList as its own line for one route, all sharing the same
     * personalization flag and active-route status.
     */
    private final void configurePickHandlers(ap route, com.google.android.libraries.navigation.internal.qe.at overlayRegistry,
            com.google.android.libraries.navigation.internal.cy.b directions, as segmentList, boolean isActiveRoute) {
        try (com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("DirectionsOverlayManager.configPickHandlers()")) {
            bn style = route.c_3;
            // Personalized is true only when the route carries a c_3 value that has the
            // BADGE_PERSONALIZED badge; a null c_3 counts as not personalized.
            boolean personalized = style != null && style.a(cq.a.BADGE_PERSONALIZED);
            for (com.google.android.libraries.navigation.internal.do_.ao output : segmentList) {
                aa touchListener;
                // A touch listener is built only when directions.B() is true; otherwise the lines
                // are drawn with a null listener.
                if (directions.B()) {
                    touchListener = new aa(this, route, personalized);
                } else {
                    touchListener = null;
                }
                // A segment is drawn as active only when the route is the selected one and
                // route.B() also holds.
                createAndRenderLine(output, touchListener, isActiveRoute && route.B(), overlayRegistry, directions, route);
            }
        }
    }

    /**
     * First polyline pass for new directions: for each route that is drawn, builds segments
     * flagged by getSegmentSteps and renders them. Afterwards it calls b() and then e() on the
     * renderer under rendererLock, if a renderer exists.
     */
    private final void createClientLines(com.google.android.libraries.navigation.internal.qe.at overlayRegistry,
            com.google.android.libraries.navigation.internal.cy.b directions) {
        try (com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("DirectionsOverlayManager.createClientLines()")) {
            at parsedDirections = directions.e();
            for (int i = 0; i < parsedDirections.b().size(); i++) {
                // parsedDirections.a() is the index of the selected route; with three routes and
                // a() equal to 1, only index 1 is active.
                boolean isActiveRoute = i == parsedDirections.a();
                // Unselected routes are drawn only when directions.Q() is true; otherwise the loop
                // renders just the selected route.
                if (directions.Q() || isActiveRoute) {
                    ap route = parsedDirections.a(i);
                    // When bicycleOnlyMode is set, bicycle routes are left out of this pass;
                    // createClientLinesForRouteDecorations draws only those routes.
                    if (!bicycleOnlyMode || route.f_3 != com.google.android.libraries.navigation.internal.aff.w.BICYCLE) {
                        // Flagged steps are chosen per route: the primary route gets its own step
                        // lists, and alternates get only the steps tagged with their e() value.
                        dy<ax> routeFlags = getSegmentSteps(parsedDirections, route, configProvider);
                        ar segBuilder = as.a(route, configProvider);
                        segBuilder.b_4 = routeFlags;
                        segBuilder.a = directions.a();
                        segBuilder.c_3 = directions.v();
                        segBuilder.d = directions.D();
                        configurePickHandlers(route, overlayRegistry, directions, segBuilder.a(), isActiveRoute);
                    }
                }
            }
            synchronized (rendererLock) {
                r currentRenderer = renderer;
                if (currentRenderer != null) {
                    currentRenderer.b();
                    renderer.e();
                }
            }
        }
    }

    /**
     * Second polyline pass, run after decoration data arrives. It keeps the same route selection
     * rules but replaces step flags with per-segment textures from applyColorStyles, and it does
     * not touch renderer afterwards.
     */
    private final void createClientLinesForRouteDecorations(com.google.android.libraries.navigation.internal.qe.at overlayRegistry,
            com.google.android.libraries.navigation.internal.cy.b directions) {
        try (com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("DirectionsOverlayManager.createClientLinesForRouteDecorations()")) {
            at parsedDirections = directions.e();
            for (int i = 0; i < parsedDirections.b().size(); i++) {
                boolean isActiveRoute = i == parsedDirections.a();
                if (directions.Q() || isActiveRoute) {
                    ap route = parsedDirections.a(i);
                    // The bicycle test is the reverse of createClientLines: in bicycle-only mode
                    // only bicycle routes are redrawn here.
                    if (!bicycleOnlyMode || route.f_3 == com.google.android.libraries.navigation.internal.aff.w.BICYCLE) {
                        ar segBuilder = as.a(route, configProvider);
                        segBuilder.a = directions.a();
                        segBuilder.c_3 = directions.v();
                        // Must run before segBuilder.a() builds the segment list, because it
                        // writes textures into the builder by segment index.
                        applyColorStyles(route, segBuilder);
                        configurePickHandlers(route, overlayRegistry, directions, segBuilder.a(), isActiveRoute);
                    }
                }
            }
        }
    }

    /**
     * Builds one mesh per shown route, reusing any mesh already cached on the route, and sends the
     * bundle to dataListener through executor. Routes whose mesh cannot be built are skipped, so
     * the bundle can hold fewer meshes than there are routes.
     */
    private static void createDirectionsMapData(com.google.android.libraries.navigation.internal.cy.b directions,
            Executor executor, com.google.android.libraries.navigation.internal.cs.a styleProvider,
            com.google.android.libraries.navigation.internal.ab.g displayConfig, af dataListener) {
        try (com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("DirectionsOverlayManager.createDirectionsMapData()")) {
            at data = com.google.android.libraries.navigation.internal.aab.av.a(directions.e(), "routes");
            boolean traffic = directions.w();
            dy<com.google.android.libraries.navigation.internal.cs.c> styles = directions.r();
            // Each route is matched with the style at the same index, so the two lists are
            // required to have the same length.
            com.google.android.libraries.navigation.internal.aab.av.a(data.b().size() == styles.size(),
                    "# routes != # textureTypes");
            List<com.google.android.libraries.navigation.internal.cu.an> routeMeshes = gk.a(data.b().size());
            for (int i = 0; i < data.b().size(); i++) {
                ap route = data.a(i);
                com.google.android.libraries.navigation.internal.cs.c preferredStyle = styles.get(i);
                boolean isActiveRoute = preferredStyle.e;
                // Here the selected route is the one whose style has e set, rather than the index
                // from data.a(); unselected routes are included only when directions.Q() is true.
                if (isActiveRoute || directions.Q()) {
                    // A non-null result is a mesh cached earlier for this style and is reused
                    // without rebuilding.
                    com.google.android.libraries.navigation.internal.cu.an mesh = route.a(preferredStyle);
                    if (mesh != null) {
                        routeMeshes.add(mesh);
                    } else {
                        cb extraData = route.n_2;
                        com.google.android.libraries.navigation.internal.cs.c effectiveStyle = preferredStyle;
                        // Without traffic data the traffic styles fall back to uniform ones.
                        if (extraData == null) {
                            if (preferredStyle == com.google.android.libraries.navigation.internal.cs.c.SELECTED_WITH_TRAFFIC) {
                                effectiveStyle = com.google.android.libraries.navigation.internal.cs.c.SELECTED_UNIFORM;
                            } else if (preferredStyle
                                    == com.google.android.libraries.navigation.internal.cs.c.UNSELECTED_WITH_TRAFFIC) {
                                effectiveStyle = com.google.android.libraries.navigation.internal.cs.c.UNSELECTED_UNIFORM;
                            }
                        }
                        // Example: a selected route with style SELECTED_WITH_TRAFFIC and no n_2
                        // data is built as SELECTED_UNIFORM, with null extra data.
                        com.google.android.libraries.navigation.internal.cv.a mesh2 = com.google.android.libraries.navigation.internal.cv.a.a(route,
                                effectiveStyle, extraData, true, styleProvider, displayConfig, traffic);
                        if (mesh2 != null) {
                            // The new mesh is cached on the route through a or b, depending on
                            // whether the route is selected, so a later call with the same style
                            // can reuse it.
                            if (extraData != null) {
                                if (isActiveRoute) {
                                    route.a(mesh2, extraData);
                                } else {
                                    route.b(mesh2, extraData);
                                }
                            } else if (isActiveRoute) {
                                route.a(mesh2);
                            } else {
                                route.b(mesh2);
                            }
                            routeMeshes.add(mesh2);
                        }
                    }
                }
            }
            // The meshes are bundled with several directions-wide values, read at the moment the
            // bundle is built.
            com.google.android.libraries.navigation.internal.cv.b dataToSend = com.google.android.libraries.navigation.internal.cv.b.a(routeMeshes,
                    directions.p(), directions.q(), directions.A(), directions.b(), directions.c());
            // The listener runs on the executor passed in, which createOverlayInternal sets to
            // backgroundExecutor, not on the scheduler thread that built the meshes.
            executor.execute(() -> dataListener.a(dataToSend));
        }
    }

    /**
     * Public entry point; it never forces a rebuild, so the same directions shown twice in a row
     * are drawn only once.
     */
    public final void createOverlay(com.google.android.libraries.navigation.internal.cy.b directions, ai listener) {
        bh.UI_THREAD.a(true);
        createOverlayInternal(directions, false, listener);
    }

    /**
     * Swaps in new directions and starts both builds. forceRefresh skips the equality check, which
     * refreshOverlay relies on.
     */
    private final void createOverlayInternal(com.google.android.libraries.navigation.internal.cy.b directions,
            boolean forceRefresh, ai listener) {
        try (com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("DirectionsOverlayManager.createOverlayInternal()")) {
            // A new listener is made for each call, before the lock is taken, even when the call
            // then returns early.
            af dataListener = createDataListener(directions, listener);
            synchronized (stateLock) {
                // Skip the rebuild when the same directions are already shown.
                if (!forceRefresh && !currentState.c && directions.equals(currentState.a)) {
                    return;
                }
                // The new directions are stored before sendStepSummary runs, because that method
                // reads currentState.a to build its report.
                currentState.a = directions;
                currentState.b = dataListener;
                currentState.c = false;
                sendStepSummary();
                // Old overlays, renderers and watchdogs are removed while stateLock is still held,
                // so no other state change can interleave with the teardown.
                releaseRenderers();
                clearPendingFutures();
            }
            // The display configuration is read from appContext on the calling thread and captured
            // for the mesh task.
            com.google.android.libraries.navigation.internal.ab.g displayConfig = com.google.android.libraries.navigation.internal.ab.f.a(appContext);
            // Both tasks capture the directions passed in, so a later createOverlay does not
            // change the data an already queued task works on.
            timeoutScheduler.execute(() -> createDirectionsMapData(directions, backgroundExecutor, styleProvider, displayConfig, dataListener));
            timeoutScheduler.execute(() -> createClientLines(routeProvider.c().A(), directions));
        }
    }

    // Reports futures that have not completed after the given number of seconds.
    private final com.google.android.libraries.navigation.internal.kn.e scheduleFutureWatchdog(final Future<?> future,
            final String futureName, int delaySeconds) {
        // The check runs only when the delay has passed: it logs a formatted message if the future
        // is still not done and does nothing if it finished.
        com.google.android.libraries.navigation.internal.kn.e watchdog = com.google.android.libraries.navigation.internal.kn.e.a(() -> {
            bh.BACKGROUND_THREADPOOL.a(true);
            if (!future.isDone()) {
                ah.a(String.format("[b/110101804] Future for '%s' did not complete after %s seconds",
                        futureName, Integer.valueOf(delaySeconds)));
            }
        });
        // The delay is turned into milliseconds with long arithmetic; 30 seconds becomes 30000 ms
        // and 60 seconds becomes 60000 ms.
        timeoutScheduler.a(watchdog, delaySeconds * 1000L, TimeUnit.MILLISECONDS);
        return watchdog;
    }

    /**
     * Returns the primary route's g steps whose extension bundle has case 1, or an empty list when
     * routes.e() is false or the primary route has no n_2 data.
     */
    static dy<ax> getFlaggedSteps(at routes) {
        if (!routes.e()) {
            return dy.h();
        }
        ap primaryRoute = routes.d();
        cb extraData = primaryRoute.n_2;
        if (extraData == null) {
            return dy.h();
        }
        // ci.a wraps the step list so it can be filtered lazily, and dy.a copies the steps that
        // pass into the list returned.
        return dy.a(ci.a((Iterable) extraData.g).a((au<ax>) step -> {
            ax.i ext;
            // Null entries are dropped here, before any field is read.
            if (step == null) {
                return false;
            }
            // The extension is read from d_3 only when case field c_3 is 22; any other case uses
            // the default ax.i.a_7, whose bundle is handled the same way.
            if (step.c_3 == 22) {
                ext = (ax.i) step.d_3;
            } else {
                ext = ax.i.a_7;
            }
            ax.i.e bundle = ext.l;
            if (bundle == null) {
                bundle = ax.i.e.a_7;
            }
            return bundle.c == 1;
        }).a());
    }

    /**
     * Only the primary route gets steps, taken from its c_3.a_6.l list; any other route, or routes
     * where e() is false, gets an empty list.
     */
    static dy<ax> getRouteSteps(at routes, ap targetRoute) {
        if (!routes.e()) {
            return dy.h();
        }
        ap primaryRoute = routes.d();
        if (targetRoute != primaryRoute) {
            return dy.h();
        }
        return dy.a(primaryRoute.c_3.a_6.l);
    }

    /**
     * Chooses which steps are flagged on a route's segments, using the primary route's n_2 data in
     * every case.
     */
    static dy<ax> getSegmentSteps(at routes, ap targetRoute, h configProvider) {
        if (!routes.e()) {
            return dy.h();
        }
        ap primaryRoute = routes.d();
        cb extraData = primaryRoute.n_2;
        if (extraData == null) {
            return dy.h();
        }
        // Routes are compared by reference, so only the exact primary instance gets the f steps,
        // plus the h steps when configProvider.x().f is set.
        if (targetRoute == primaryRoute) {
            ds steps = dy.g();
            steps.a(extraData.f);
            if (configProvider.x().f) {
                steps.a(extraData.h);
            }
            return (dy) steps.a();
        } else if (targetRoute.e() == 0) {
            return dy.h();
        } else {
            return dy.a(ci.a((Iterable) extraData.g).a((au<ax>) step -> {
                ax.i ext;
                if (step.c_3 == 22) {
                    ext = (ax.i) step.d_3;
                } else {
                    ext = ax.i.a_7;
                }
                ax.i.e bundle = ext.l;
                if (bundle == null) {
                    bundle = ax.i.e.a_7;
                }
                // A step belongs to the target route when its bundle has case 4 and that value's e
                // equals targetRoute.e(); other bundles compare the e of ax.i.b.a instead.
                return (bundle.c == 4 ? (ax.i.b) bundle.d : ax.i.b.a).e == targetRoute.e();
            }).a());
        }
    }

    /**
     * Forgets the current directions and removes what is drawn. Pending watchdogs are left alone,
     * unlike in createOverlayInternal and stop().
     */
    public final void clearOverlay() {
        bh.UI_THREAD.a(true);
        synchronized (stateLock) {
            currentState.a = null;
            currentState.b = null;
            // Setting c makes the next createOverlay rebuild even when it is given directions
            // equal to the last ones.
            currentState.c = true;
            releaseRenderers();
        }
    }

    /**
     * Returns how far along route the current location lies, as an int from route.a(pointOnRoute).
     * It returns 0 when routesData is null, there is no location source or location, or the
     * position cannot be placed on the route.
     */
    private final int getRouteProgress(ap route) {
        if (routesData != null) {
            com.google.android.libraries.navigation.internal.ej.ag source = this.locationSource;
            if (source != null && (com.google.android.libraries.navigation.internal.ej.j) source.b() != null) {
                y position = ((com.google.android.libraries.navigation.internal.ej.j) this.locationSource.b()).g();
                // The search limit passed to route.a is derived from position.b through two y.a
                // calls and scaled by 100.
                com.google.android.libraries.geo.mapcore.api.model.am pointOnRoute = route.a(position, y.a(y.a(position.b)) * 100.0);
                if (pointOnRoute != null) {
                    // The cast truncates, so a distance of 1234.9 becomes 1234.
                    return (int) route.a(pointOnRoute);
                }
            }
        }
        return 0;
    }

    private final af createDataListener(com.google.android.libraries.navigation.internal.cy.b directions, ai listener) {
        return new ae(this, listener, directions);
    }

    /**
     * Redraws the current directions, if any, from directions.S() with forceRefresh set, so the
     * equality skip in createOverlayInternal does not apply.
     */
    final void refreshOverlay(ai listener) {
        com.google.android.libraries.navigation.internal.cy.b directions;
        bh.UI_THREAD.a(true);
        synchronized (stateLock) {
            directions = currentState.a;
        }
        if (directions == null) {
            return;
        }
        createOverlayInternal(directions.S(), true, listener);
    }

    public final void start() {
        // getAndSet makes a second call a no-op until stop() has reset the flag.
        if (started.getAndSet(true)) {
            return;
        }
        // The mode-change, route-update and decoration callbacks are wired up here, each with
        // backgroundExecutor passed along; navigationDriver is included only when live traffic is
        // enabled.
        aj.a(eventBus, this);
        configFlags.a().a(preferenceListener, backgroundExecutor);
        navigationModeController.a(this, backgroundExecutor);
        if (liveTrafficEnabled) {
            navigationDriver.a(this, backgroundExecutor);
        }
        // Renderers that still exist from before a stop() are set up again here; a renderer set to
        // null by stop() is not recreated.
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer != null) {
                currentOverlayRenderer.a(resourceLoader, appContext, renderStyleProvider.a());
            }
            r currentRenderer = renderer;
            if (currentRenderer != null) {
                currentRenderer.b();
            }
        }
    }

    public final void stop() {
        // Returns at once unless start() ran before, so stop() never unregisters listeners that
        // were not registered.
        if (!started.getAndSet(false)) {
            return;
        }
        if (liveTrafficEnabled) {
            navigationDriver.a(this);
        }
        navigationModeController.a(this);
        configFlags.a().a(preferenceListener);
        eventBus.a(this);
        // Same teardown as in releaseRenderers, except that overlays stay in the overlays list.
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer != null) {
                currentOverlayRenderer.c();
            }
            r currentRenderer = renderer;
            if (currentRenderer != null) {
                currentRenderer.c();
                renderer = null;
            }
        }
        // Pending watchdogs are cleared last, after every listener that could start new work has
        // been removed.
        overlayRegistry.a();
        clearPendingFutures();
    }

    /**
     * Stores the new source, lets overlayRenderer react through b(), gives every overlay the
     * source's current location if it has one, then reports route progress. The progress computed
     * in getRouteProgress reads the field stored on the first line.
     */
    public final void setLocationSource(com.google.android.libraries.navigation.internal.ej.l ls) {
        this.locationSource = ls;
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer != null) {
                currentOverlayRenderer.b();
            }
        }
        if ((com.google.android.libraries.navigation.internal.ej.j) ls.b() != null) {
            // The overlays list is walked under stateLock.
            synchronized (stateLock) {
                for (com.google.android.libraries.navigation.internal.qe.r overlay : overlays) {
                    overlay.a((com.google.android.libraries.navigation.internal.ej.j) ls.b());
                }
            }
        }
        sendRouteProgress();
    }

    /**
     * Mode-change callback: live traffic is switched only when the old or the new mode is OFF. OFF
     * to a non-OFF mode turns it on, a non-OFF mode to OFF turns it off, and a change between two
     * non-OFF modes leaves it untouched.
     */
    @Override
    public final void a(com.google.android.libraries.navigation.internal.te.k.b oldMode,
            com.google.android.libraries.navigation.internal.te.k.b newMode) {
        if (oldMode == com.google.android.libraries.navigation.internal.te.k.b.OFF
                || newMode == com.google.android.libraries.navigation.internal.te.k.b.OFF) {
            setLiveTraffic(newMode != com.google.android.libraries.navigation.internal.te.k.b.OFF);
        }
    }

    /**
     * Forwards the on or off state to overlayRenderer, if one exists.
     */
    private final void setLiveTraffic(boolean isOn) {
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer != null) {
                currentOverlayRenderer.a(isOn);
            }
        }
    }

    /**
     * Applies each entry's c value in update.b to the render component at the same index in
     * overlayRenderer.g_3.
     */
    @Override
    public final void a(com.google.android.libraries.navigation.internal.ado.f update) {
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer == null) {
                return;
            }
            List renderComponents = currentOverlayRenderer.g_3;
            // The lists must have the same size or nothing is applied; with three components and
            // two entries the whole update is ignored.
            if (update.b.size() == renderComponents.size()) {
                for (int i = 0; i < renderComponents.size(); i++) {
                    ((com.google.android.libraries.navigation.internal.ct.x) renderComponents.get(i)).a(update.b.get(i).c);
                }
            }
        }
    }

    /**
     * Decoration callback: the data is stored first, and the second polyline pass is queued only
     * when directions are currently shown.
     */
    @Override
    public final void a(com.google.android.libraries.navigation.internal.ado.g data) {
        this.routeData = data;
        com.google.android.libraries.navigation.internal.cy.b directions;
        synchronized (stateLock) {
            directions = currentState.a;
        }
        if (directions == null) {
            return;
        }
        // The pass runs on timeoutScheduler and captures the directions read under stateLock.
        timeoutScheduler.execute(() -> createClientLinesForRouteDecorations(routeProvider.c().A(), directions));
    }

    /**
     * Writes one texture per decoration style entry into segments, by index. The route's b_4 value
     * selects its entry in routeData.b.
     */
    private final void applyColorStyles(ap route, ar segments) {
        com.google.android.libraries.navigation.internal.ado.g decorations = routeData;
        // Returns when there is no decoration data or it has no entry for this route; with two
        // entries, a route whose b_4 is 2 is skipped.
        if (decorations == null || decorations.b.size() <= route.b_4) {
            return;
        }
        if (!textureProvider.c()) {
            textureProvider = styleTextureFactory.a(route.f_3);
        }
        // When the factory gives no provider for this route's f_3, no texture is set and the
        // segments keep their defaults.
        if (!textureProvider.c()) {
            return;
        }
        int routeIndex = route.b_4;
        com.google.android.libraries.navigation.internal.adp.c routeDecoration = decorations.b.get(routeIndex);
        // Segment i gets the texture that textureProvider.a() maps from entry i's c value.
        for (int i = 0; i < routeDecoration.c_3.size(); i++) {
            com.google.android.libraries.navigation.internal.adp.b routeStyleData = routeDecoration.c_3.get(i);
            segments.a(i, textureProvider.a().a(routeStyleData.c));
        }
    }

    /**
     * Stores the data for getRouteProgress and forwards it to overlayRenderer, if one exists.
     */
    public final void setRoutesData(av data) {
        this.routesData = data;
        synchronized (rendererLock) {
            com.google.android.libraries.navigation.internal.ct.b currentOverlayRenderer = overlayRenderer;
            if (currentOverlayRenderer != null) {
                currentOverlayRenderer.a(data);
            }
        }
    }

    /**
     * Sends one route report to trafficReporter, with each route's index, its progress in meters
     * and its decoration entry. It sends nothing unless decoration data exists, directions are
     * shown with C() true, and decorations cover every route.
     */
    private final void sendRouteProgress() {
        if (routeData == null) {
            return;
        }
        com.google.android.libraries.navigation.internal.cy.b directions;
        synchronized (stateLock) {
            directions = currentState.a;
        }
        if (directions == null || !directions.C()) {
            return;
        }
        at routes = directions.e();
        // Example: three routes but only two decoration entries means nothing is sent, because
        // routeData.b.get(i) would otherwise run past the end.
        if (routeData.b.size() < routes.b().size()) {
            return;
        }
        com.google.android.libraries.navigation.internal.ado.j.a reportBuilder = (com.google.android.libraries.navigation.internal.ado.j.a) com.google.android.libraries.navigation.internal.ado.j.a.o();
        for (int i = 0; i < routes.b().size(); i++) {
            ap route = routes.a(i);
            com.google.android.libraries.navigation.internal.ado.h.a routeBuilder = (com.google.android.libraries.navigation.internal.ado.h.a) com.google.android.libraries.navigation.internal.ado.h.a.o();
            long routeIndex = i;
            // Each field write first runs the z()/p() check on the builder's b_4 message, then
            // writes the value and sets its presence bit in b: 1 for index, 2 for location, 4 for
            // decoration.
            if (!routeBuilder.b_4.z()) {
                routeBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ado.h routeMessage = (com.google.android.libraries.navigation.internal.ado.h) routeBuilder.b_4;
            routeMessage.b |= 1;
            routeMessage.c = routeIndex;
            com.google.android.libraries.navigation.internal.ado.l.a loc = (com.google.android.libraries.navigation.internal.ado.l.a) com.google.android.libraries.navigation.internal.ado.l.a.o();
            if (!loc.b_4.z()) {
                loc.p();
            }
            com.google.android.libraries.navigation.internal.ado.l locStep = (com.google.android.libraries.navigation.internal.ado.l) loc.b_4;
            locStep.b |= 1;
            // The location always uses step 0 with the whole route progress as its meters, unlike
            // sendStepSummary, which finds the step.
            locStep.c = 0;
            int meters = getRouteProgress(route);
            if (!loc.b_4.z()) {
                loc.p();
            }
            com.google.android.libraries.navigation.internal.ado.l locMeters = (com.google.android.libraries.navigation.internal.ado.l) loc.b_4;
            locMeters.b |= 2;
            locMeters.d = meters;
            if (!routeBuilder.b_4.z()) {
                routeBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ado.h routeWithLocation = (com.google.android.libraries.navigation.internal.ado.h) routeBuilder.b_4;
            com.google.android.libraries.navigation.internal.ado.l locMessage = (com.google.android.libraries.navigation.internal.ado.l) (com.google.android.libraries.navigation.internal.afw.ap) loc.n();
            // getClass() acts as a null check here: a null message throws NullPointerException
            // before it is stored.
            locMessage.getClass();
            routeWithLocation.d = locMessage;
            routeWithLocation.b |= 2;
            com.google.android.libraries.navigation.internal.adp.c routeDecoration = com.google.android.libraries.navigation.internal.aab.av.a(routeData).b
                    .get(i);
            if (!routeBuilder.b_4.z()) {
                routeBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ado.h routeWithDecoration = (com.google.android.libraries.navigation.internal.ado.h) routeBuilder.b_4;
            routeDecoration.getClass();
            routeWithDecoration.e = routeDecoration;
            routeWithDecoration.b |= 4;
            // Each route builder is added to the report in route order, so index i in the report
            // matches route index i.
            reportBuilder.a(routeBuilder);
        }
        trafficReporter.a((com.google.android.libraries.navigation.internal.ado.j) (com.google.android.libraries.navigation.internal.afw.ap) reportBuilder.n());
    }

    /**
     * Sends one summary per route to trafficReporter: its index, its position as a step index plus
     * the meters into that step, and leg data built from the cumulative start distance of each
     * step. It runs only when liveTrafficEnabled is set and directions are shown.
     */
    private final void sendStepSummary() {
        if (!liveTrafficEnabled) {
            return;
        }
        com.google.android.libraries.navigation.internal.cy.b directions;
        synchronized (stateLock) {
            directions = currentState.a;
        }
        if (directions == null) {
            return;
        }
        List<com.google.android.libraries.navigation.internal.ado.i> stepSummaries = new ArrayList<>();
        at routes = directions.e();
        for (int i = 0; i < routes.b().size(); i++) {
            ap route = routes.a(i);
            int meters = getRouteProgress(route);
            com.google.android.libraries.navigation.internal.ado.l.a loc = (com.google.android.libraries.navigation.internal.ado.l.a) com.google.android.libraries.navigation.internal.ado.l.a.o();
            if (!loc.b_4.z()) {
                loc.p();
            }
            com.google.android.libraries.navigation.internal.ado.l locStep = (com.google.android.libraries.navigation.internal.ado.l) loc.b_4;
            locStep.b |= 1;
            // Default position is step 0 at the full progress; it stays that way if no step
            // contains the progress, for example when progress is past the end of the route.
            locStep.c = 0;
            if (!loc.b_4.z()) {
                loc.p();
            }
            com.google.android.libraries.navigation.internal.ado.l locMeters = (com.google.android.libraries.navigation.internal.ado.l) loc.b_4;
            locMeters.b |= 2;
            locMeters.d = meters;
            com.google.android.libraries.navigation.internal.ado.l routeLoc = (com.google.android.libraries.navigation.internal.ado.l) (com.google.android.libraries.navigation.internal.afw.ap) loc.n();
            List<Integer> stepStarts = new ArrayList<>();
            int distance = 0;
            // Finds the step that contains the current position and the offset into it.
            for (int stepIndex = 0; stepIndex < route.c_3.b.length; stepIndex++) {
                // stepStarts receives the distance before each step is added, so steps of 100, 200
                // and 300 meters give starts 0, 100 and 300.
                stepStarts.add(Integer.valueOf(distance));
                bk stepLeg = route.c_3.b[stepIndex].a_6;
                ca stepData;
                if (stepLeg.c == null) {
                    stepData = ca.a;
                } else {
                    stepData = stepLeg.c;
                }
                // A step with no leg data, or no distance data, counts as the c value of the
                // default instance.
                int stepDistance = (stepData.e == null ? com.google.android.libraries.navigation.internal.aew.ab.a_7 : stepData.e).c;
                distance += stepDistance;
                // Meters is reduced by each step's length, so the first step longer than what
                // remains holds the position. For steps of 100, 200 and 300 and a progress of 250,
                // step 1 matches at offset 150; meters then turns negative, and the meters >= 0
                // test stops later steps from matching.
                if (meters >= 0 && stepDistance > meters) {
                    com.google.android.libraries.navigation.internal.ado.l.a loc2 = (com.google.android.libraries.navigation.internal.ado.l.a) com.google.android.libraries.navigation.internal.ado.l.a.o();
                    if (!loc2.b_4.z()) {
                        loc2.p();
                    }
                    com.google.android.libraries.navigation.internal.ado.l loc2Step = (com.google.android.libraries.navigation.internal.ado.l) loc2.b_4;
                    loc2Step.b |= 1;
                    loc2Step.c = stepIndex;
                    if (!loc2.b_4.z()) {
                        loc2.p();
                    }
                    com.google.android.libraries.navigation.internal.ado.l loc2Meters = (com.google.android.libraries.navigation.internal.ado.l) loc2.b_4;
                    loc2Meters.b |= 2;
                    loc2Meters.d = meters;
                    routeLoc = (com.google.android.libraries.navigation.internal.ado.l) (com.google.android.libraries.navigation.internal.afw.ap) loc2.n();
                }
                // The strict greater-than in the test above means a progress of exactly 100 falls
                // in step 1 at offset 0, not at the end of step 0.
                meters -= stepDistance;
            }
            com.google.android.libraries.navigation.internal.ado.i.a summary = (com.google.android.libraries.navigation.internal.ado.i.a) com.google.android.libraries.navigation.internal.ado.i.a.o();
            long routeIndex = i;
            if (!summary.b_4.z()) {
                summary.p();
            }
            com.google.android.libraries.navigation.internal.ado.i summaryIndex = (com.google.android.libraries.navigation.internal.ado.i) summary.b_4;
            summaryIndex.b |= 1;
            summaryIndex.c = routeIndex;
            if (!summary.b_4.z()) {
                summary.p();
            }
            com.google.android.libraries.navigation.internal.ado.i summaryLocation = (com.google.android.libraries.navigation.internal.ado.i) summary.b_4;
            routeLoc.getClass();
            summaryLocation.d = routeLoc;
            summaryLocation.b |= 2;
            co routeInfo = route.c_3.a_6;
            // Leg data uses the route's k value, or the afg.b default when it is null, together
            // with every step start and route.y_2.
            com.google.android.libraries.navigation.internal.adp.c legs = com.google.android.libraries.navigation.internal.sz.a.a(routeInfo.k
                    == null ? com.google.android.libraries.navigation.internal.afg.b.a : routeInfo.k, dy.a(stepStarts), route.y_2);
            if (!summary.b_4.z()) {
                summary.p();
            }
            com.google.android.libraries.navigation.internal.ado.i summaryLegs = (com.google.android.libraries.navigation.internal.ado.i) summary.b_4;
            legs.getClass();
            summaryLegs.e = legs;
            summaryLegs.b |= 4;
            stepSummaries.add((com.google.android.libraries.navigation.internal.ado.i) (com.google.android.libraries.navigation.internal.afw.ap) summary.n());
        }
        // All per-route summaries go out in one report, in route order.
        com.google.android.libraries.navigation.internal.ado.k report = (com.google.android.libraries.navigation.internal.ado.k) (com.google.android.libraries.navigation.internal.afw.ap) ((com.google.android.libraries.navigation.internal.ado.k.a) com.google.android.libraries.navigation.internal.ado.k.a_7.o())
                .a(stepSummaries).n();
        trafficReporter.a(report);
    }

    /**
     * True when either the bc or the bd flag in configProvider.a().a_6 is set.
     */
    final boolean isNightModeEnabled() {
        return configProvider.a().a_6.bc || configProvider.a().a_6.bd;
    }
}
