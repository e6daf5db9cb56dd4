// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahm;

public interface BugFixesFlagSet {
    boolean alphalessCustomColorsEnabled();
    boolean applyVisibilityWhenAddingTileOverlayEnabled();
    boolean collectionBasisVerifierContextFixEnabled();
    boolean defaultToMapTypeNormalEnabled();
    boolean destroyInactiveLabelIconStyle();
    boolean destroyMultiZoomStylesInPolylineRenderer();
    boolean enableAutoLogForClearcutCounters();
    boolean fixMarkerPositioningWhenNoDragMovement();
    boolean geometryUtilFixDrawFinalSegmentOfCircle();
    boolean infoWindowDrawOrderFixEnabled();
    boolean lazilySupplyDistributionChannelEnabled();
    boolean logMapInstanceIdForSliEvents();
    boolean logOnLowMemory();
    boolean movePolygonRendererCreationOffUiThread();
    boolean newLatLngBoundsMapPaddingGmm6BehaviorEnabled();
    boolean newLatLngWindowPaddingGmm6BehaviorEnabled();
    boolean offloadApcLoggingToDedicatedExecutorServiceEnabled();
    boolean rewrite180DegreeGroundOverlay();
    boolean scrollingWhenTiltDisabledFixEnabled();
    boolean shutdownLabelingThread();
    boolean syncUiCameraAndRenderCameraEnabled();
    boolean systemGetpropPolling();
    boolean tiltZoomOutFixEnabled();
    boolean useClientlineWithoutAccumulatedDistancePropagation();
    boolean zoomIsNanFixEnabled();
}
