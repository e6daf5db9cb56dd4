/*
 * Static, boolean-only view of the BugFixes flag set. Each accessor casts INSTANCE.a() to
 * BugFixesFlagSet and calls one query, so every call takes the path INSTANCE.a(), then
 * getFlagSet(), then flagSupplier.a(). INSTANCE is the only state and is created during class
 * initialization from a new BugFixesFlagsImpl, so the first accessor call also runs that class's
 * static block. The accessor names add an is prefix, and often an Enabled suffix, that the
 * underlying query names lack.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class BugFixesFlags implements cd {
    /**
     * Every static accessor reads through this one object. The public constructor can make others,
     * but no accessor here uses them.
     */
    private static BugFixesFlags INSTANCE = new BugFixesFlags();

    /**
     * Typed with BugFixesFlagSet, so getFlagSet returns it without a cast; only the raw a() loses
     * the type.
     */
    private final cd<BugFixesFlagSet> flagSupplier;

    private final BugFixesFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public BugFixesFlags() {
        // Wraps a new BugFixesFlagsImpl with cc.a and hands the result to the private constructor.
        this(cc.a(new BugFixesFlagsImpl()));
    }

    private BugFixesFlags(cd<BugFixesFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }

    public static boolean isAlphalessCustomColorsEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).alphalessCustomColorsEnabled();
    }

    public static boolean isApplyVisibilityWhenAddingTileOverlayEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).applyVisibilityWhenAddingTileOverlayEnabled();
    }

    public static boolean isCollectionBasisVerifierContextFixEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).collectionBasisVerifierContextFixEnabled();
    }

    public static boolean isDefaultToMapTypeNormalEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).defaultToMapTypeNormalEnabled();
    }

    /**
     * The accessor ends in Enabled, but the query it calls, destroyInactiveLabelIconStyle, does
     * not; a rename on either side must keep this pairing.
     */
    public static boolean isDestroyInactiveLabelIconStyleEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).destroyInactiveLabelIconStyle();
    }

    public static boolean isDestroyMultiZoomStylesInPolylineRendererEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).destroyMultiZoomStylesInPolylineRenderer();
    }

    /**
     * The doubled Enable...Enabled wording comes from wrapping the query name
     * enableAutoLogForClearcutCounters in the is...Enabled accessor pattern.
     */
    public static boolean isEnableAutoLogForClearcutCountersEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).enableAutoLogForClearcutCounters();
    }

    public static boolean isFixMarkerPositioningWhenNoDragMovementEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).fixMarkerPositioningWhenNoDragMovement();
    }

    public static boolean isGeometryUtilFixDrawFinalSegmentOfCircleEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).geometryUtilFixDrawFinalSegmentOfCircle();
    }

    public static boolean isInfoWindowDrawOrderFixEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).infoWindowDrawOrderFixEnabled();
    }

    public static boolean isLazilySupplyDistributionChannelEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).lazilySupplyDistributionChannelEnabled();
    }

    public static boolean isLogMapInstanceIdForSliEventsEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).logMapInstanceIdForSliEvents();
    }

    public static boolean isLogOnLowMemoryEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).logOnLowMemory();
    }

    public static boolean isMovePolygonRendererCreationOffUiThreadEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).movePolygonRendererCreationOffUiThread();
    }

    /**
     * Window padding and bounds padding are separate queries despite their similar names; this
     * accessor pairs with newLatLngWindowPaddingGmm6BehaviorEnabled.
     */
    public static boolean isNewLatLngWindowPaddingGmm6BehaviorEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).newLatLngWindowPaddingGmm6BehaviorEnabled();
    }

    public static boolean isNewLatLngBoundsMapPaddingGmm6BehaviorEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).newLatLngBoundsMapPaddingGmm6BehaviorEnabled();
    }

    public static boolean isOffloadApcLoggingToDedicatedExecutorServiceEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).offloadApcLoggingToDedicatedExecutorServiceEnabled();
    }

    public static boolean isRewrite180DegreeGroundOverlayEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).rewrite180DegreeGroundOverlay();
    }

    public static boolean isScrollingWhenTiltDisabledFixEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).scrollingWhenTiltDisabledFixEnabled();
    }

    public static boolean isShutdownLabelingThreadEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).shutdownLabelingThread();
    }

    public static boolean isSyncUiCameraAndRenderCameraEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).syncUiCameraAndRenderCameraEnabled();
    }

    public static boolean isSystemGetpropPollingEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).systemGetpropPolling();
    }

    public static boolean isTiltZoomOutFixEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).tiltZoomOutFixEnabled();
    }

    /**
     * Unlike the other accessors, this one has no Enabled suffix; it forwards to the query of the
     * same name.
     */
    public static boolean isUseClientlineWithoutAccumulatedDistancePropagation() {
        return ((BugFixesFlagSet) INSTANCE.a()).useClientlineWithoutAccumulatedDistancePropagation();
    }

    public static boolean isZoomIsNanFixEnabled() {
        return ((BugFixesFlagSet) INSTANCE.a()).zoomIsNanFixEnabled();
    }
}
