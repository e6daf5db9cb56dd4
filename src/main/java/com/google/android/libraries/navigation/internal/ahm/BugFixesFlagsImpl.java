/*
 * Implements BugFixesFlagSet with one static az<Boolean> field per query, twenty-five in all, each
 * assigned once in the static block from a name carrying the BugFixes__ prefix. Every query calls
 * a() on its own field and unboxes the result with booleanValue(), so the query returns whatever
 * Boolean that call yields. The static block runs at class initialization, before the first
 * instance, so no query can see an unassigned field. Query names, field names and key names track
 * one another but not exactly, so a rename needs all three checked.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class BugFixesFlagsImpl implements BugFixesFlagSet {
    /**
     * The fields are static, so every BugFixesFlagsImpl instance reads the same twenty-five
     * objects.
     */
    private static final az<Boolean> alphalessCustomColorsEnabledFlag;
    private static final az<Boolean> applyVisibilityWhenAddingTileOverlayEnabledFlag;
    private static final az<Boolean> collectionBasisVerifierContextFixEnabledFlag;
    private static final az<Boolean> defaultToMapTypeNormalEnabledFlag;
    /**
     * Backs destroyInactiveLabelIconStyle. Its key, BugFixes__destroy_inactive_label_icon_style,
     * has no enabled suffix, although this field name does.
     */
    private static final az<Boolean> destroyInactiveLabelIconStyleEnabledFlag;
    /**
     * Same pattern: the key ends in _in_polyline_renderer, without enabled, while the field adds
     * EnabledFlag.
     */
    private static final az<Boolean> destroyMultiZoomStylesInPolylineRendererEnabledFlag;
    /**
     * Backs enableAutoLogForClearcutCounters. The key starts with enable_ and carries no _enabled
     * suffix.
     */
    private static final az<Boolean> enableAutoLogForClearcutCountersEnabledFlag;
    private static final az<Boolean> fixMarkerPositioningWhenNoDragMovementEnabledFlag;
    private static final az<Boolean> geometryUtilFixDrawFinalSegmentOfCircleEnabledFlag;
    private static final az<Boolean> infoWindowDrawOrderFixEnabledFlag;
    private static final az<Boolean> lazilySupplyDistributionChannelEnabledFlag;
    private static final az<Boolean> logMapInstanceIdForSliEventsEnabledFlag;
    private static final az<Boolean> logOnLowMemoryEnabledFlag;
    private static final az<Boolean> movePolygonRendererCreationOffUiThreadEnabledFlag;
    /**
     * The key spells newlatlng as one lowercase word, where the field splits it into LatLng.
     */
    private static final az<Boolean> newLatLngWindowPaddingGmm6BehaviorEnabledFlag;
    /**
     * The key newlatlngbounds_map_padding pairs with this field, not with the window-padding field
     * above it.
     */
    private static final az<Boolean> newLatLngBoundsMapPaddingGmm6BehaviorEnabledFlag;
    /**
     * The key writes executorservice as one word, where the field writes ExecutorService.
     */
    private static final az<Boolean> offloadApcLoggingToDedicatedExecutorServiceEnabledFlag;
    private static final az<Boolean> rewrite180DegreeGroundOverlayEnabledFlag;
    private static final az<Boolean> scrollingWhenTiltDisabledFixEnabledFlag;
    private static final az<Boolean> shutdownLabelingThreadEnabledFlag;
    private static final az<Boolean> syncUiCameraAndRenderCameraEnabledFlag;
    private static final az<Boolean> systemGetpropPollingEnabledFlag;
    private static final az<Boolean> tiltZoomOutFixEnabledFlag;
    /**
     * No Enabled suffix on this field, matching its key
     * BugFixes__use_clientline_without_accumulated_distance_propagation.
     */
    private static final az<Boolean> useClientlineWithoutAccumulatedDistancePropagationFlag;
    private static final az<Boolean> zoomIsNanFixEnabledFlag;

    /**
     * Every query has this shape: call a() on the matching field, then booleanValue(). a() must
     * yield a non-null Boolean, since unboxing null throws NullPointerException.
     */
    @Override
    public final boolean alphalessCustomColorsEnabled() {
        return alphalessCustomColorsEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean applyVisibilityWhenAddingTileOverlayEnabled() {
        return applyVisibilityWhenAddingTileOverlayEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean collectionBasisVerifierContextFixEnabled() {
        return collectionBasisVerifierContextFixEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean defaultToMapTypeNormalEnabled() {
        return defaultToMapTypeNormalEnabledFlag.a().booleanValue();
    }

    /**
     * The query name lacks Enabled while its field has it; the static accessor in BugFixesFlags
     * adds the suffix back.
     */
    @Override
    public final boolean destroyInactiveLabelIconStyle() {
        return destroyInactiveLabelIconStyleEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean destroyMultiZoomStylesInPolylineRenderer() {
        return destroyMultiZoomStylesInPolylineRendererEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean enableAutoLogForClearcutCounters() {
        return enableAutoLogForClearcutCountersEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean fixMarkerPositioningWhenNoDragMovement() {
        return fixMarkerPositioningWhenNoDragMovementEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean geometryUtilFixDrawFinalSegmentOfCircle() {
        return geometryUtilFixDrawFinalSegmentOfCircleEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean infoWindowDrawOrderFixEnabled() {
        return infoWindowDrawOrderFixEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean lazilySupplyDistributionChannelEnabled() {
        return lazilySupplyDistributionChannelEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean logMapInstanceIdForSliEvents() {
        // Backed by the field keyed BugFixes__log_map_instance_id_for_sli_events; the query and
        // the key both omit enabled.
        return logMapInstanceIdForSliEventsEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean logOnLowMemory() {
        return logOnLowMemoryEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean movePolygonRendererCreationOffUiThread() {
        return movePolygonRendererCreationOffUiThreadEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean newLatLngWindowPaddingGmm6BehaviorEnabled() {
        return newLatLngWindowPaddingGmm6BehaviorEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean newLatLngBoundsMapPaddingGmm6BehaviorEnabled() {
        return newLatLngBoundsMapPaddingGmm6BehaviorEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean offloadApcLoggingToDedicatedExecutorServiceEnabled() {
        return offloadApcLoggingToDedicatedExecutorServiceEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean rewrite180DegreeGroundOverlay() {
        return rewrite180DegreeGroundOverlayEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean scrollingWhenTiltDisabledFixEnabled() {
        return scrollingWhenTiltDisabledFixEnabledFlag.a().booleanValue();
    }

    /**
     * Backed by shutdownLabelingThreadEnabledFlag, keyed BugFixes__shutdown_labeling_thread.
     */
    @Override
    public final boolean shutdownLabelingThread() {
        return shutdownLabelingThreadEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean syncUiCameraAndRenderCameraEnabled() {
        return syncUiCameraAndRenderCameraEnabledFlag.a().booleanValue();
    }

    /**
     * Backed by the field keyed BugFixes__system_getprop_polling.
     */
    @Override
    public final boolean systemGetpropPolling() {
        return systemGetpropPollingEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean tiltZoomOutFixEnabled() {
        return tiltZoomOutFixEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean useClientlineWithoutAccumulatedDistancePropagation() {
        return useClientlineWithoutAccumulatedDistancePropagationFlag.a().booleanValue();
    }

    @Override
    public final boolean zoomIsNanFixEnabled() {
        return zoomIsNanFixEnabledFlag.a().booleanValue();
    }

    static {
        // The bb built here is only the starting point. a(trustedApps) and then a() each return an
        // object that replaces configCacheControl, and only the last of these is used for lookups.
        bb configCacheControl = new bb("com.google.android.gms.maps");
        eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        configCacheControl = configCacheControl.a(trustedApps);
        // Must come after the a(trustedApps) reassignment and before any lookup, since every
        // lookup below is made on the object this call returns.
        configCacheControl = configCacheControl.a();
        // Lookups are listed in alphabetical key order. The compiler rejects the class if any
        // static final field is left unassigned or assigned twice in this block.
        alphalessCustomColorsEnabledFlag = configCacheControl.a("BugFixes__alphaless_custom_colors_enabled", false);
        applyVisibilityWhenAddingTileOverlayEnabledFlag = configCacheControl.a("BugFixes__apply_visibility_when_adding_tile_overlay_enabled", false);
        configCacheControl.a("BugFixes__background_color_customization_enabled", true);
        configCacheControl.a("BugFixes__client_type_enabled", true);
        collectionBasisVerifierContextFixEnabledFlag = configCacheControl.a("BugFixes__collection_basis_verifier_context_fix_enabled", true);
        configCacheControl.a("BugFixes__debugging_renderer_version_enabled", true);
        defaultToMapTypeNormalEnabledFlag = configCacheControl.a("BugFixes__default_to_map_type_normal_enabled", true);
        configCacheControl.a("BugFixes__delphi_integration_enabled", true);
        // The two destroy lookups have near-identical keys; the field on the left decides which
        // query reads which key.
        destroyInactiveLabelIconStyleEnabledFlag = configCacheControl.a("BugFixes__destroy_inactive_label_icon_style", true);
        destroyMultiZoomStylesInPolylineRendererEnabledFlag = configCacheControl.a("BugFixes__destroy_multi_zoom_styles_in_polyline_renderer", true);
        configCacheControl.a("BugFixes__detach_surface_view_enabled", true);
        configCacheControl.a("BugFixes__early_load_native_library_for_selinux_enabled", false);
        // The key begins with enable_ and the field adds EnabledFlag, which gives the doubled
        // Enable...Enabled field name.
        enableAutoLogForClearcutCountersEnabledFlag = configCacheControl.a("BugFixes__enable_auto_log_for_clearcut_counters", false);
        fixMarkerPositioningWhenNoDragMovementEnabledFlag = configCacheControl.a("BugFixes__fix_marker_positioning_when_no_drag_movement", true);
        geometryUtilFixDrawFinalSegmentOfCircleEnabledFlag = configCacheControl.a("BugFixes__geometry_util_fix_draw_final_segment_of_circle", false);
        configCacheControl.a("BugFixes__include_mapids_in_client_params_refresh", true);
        configCacheControl.a("BugFixes__incorrect_context_fix_enabled", true);
        // Backs infoWindowDrawOrderFixEnabled. The key and the query both end in enabled, so the
        // field adds only Flag.
        infoWindowDrawOrderFixEnabledFlag = configCacheControl.a("BugFixes__info_window_draw_order_fix_enabled", true);
        lazilySupplyDistributionChannelEnabledFlag = configCacheControl.a("BugFixes__lazily_supply_distribution_channel_enabled", true);
        configCacheControl.a("BugFixes__lifecycle_handling_in_ui_thread_enabled", true);
        logMapInstanceIdForSliEventsEnabledFlag = configCacheControl.a("BugFixes__log_map_instance_id_for_sli_events", false);
        logOnLowMemoryEnabledFlag = configCacheControl.a("BugFixes__log_on_low_memory", false);
        configCacheControl.a("BugFixes__move_marker_renderer_creation_off_ui_thread", false);
        movePolygonRendererCreationOffUiThreadEnabledFlag = configCacheControl.a("BugFixes__move_polygon_renderer_creation_off_ui_thread", false);
        // Window-padding key. Its field backs newLatLngWindowPaddingGmm6BehaviorEnabled, while the
        // bounds-padding key on the next line backs the other padding query.
        newLatLngWindowPaddingGmm6BehaviorEnabledFlag = configCacheControl.a("BugFixes__newlatlng_window_padding_gmm6_behavior_enabled", true);
        newLatLngBoundsMapPaddingGmm6BehaviorEnabledFlag = configCacheControl.a("BugFixes__newlatlngbounds_map_padding_gmm6_behavior_enabled", true);
        configCacheControl.a("BugFixes__null_direction_depth_handling_enabled", true);
        // Key and field differ only in how executorservice is cased.
        offloadApcLoggingToDedicatedExecutorServiceEnabledFlag = configCacheControl.a("BugFixes__offload_apc_logging_to_dedicated_executorservice_enabled", true);
        configCacheControl.a("BugFixes__report_previous_server_version_metadata_on_app_process_crashed_enabled", true);
        rewrite180DegreeGroundOverlayEnabledFlag = configCacheControl.a("BugFixes__rewrite_180_degree_ground_overlay", false);
        scrollingWhenTiltDisabledFixEnabledFlag = configCacheControl.a("BugFixes__scrolling_when_tilt_disabled_fix_enabled", true);
        configCacheControl.a("BugFixes__should_check_null_map_on_low_memory", true);
        configCacheControl.a("BugFixes__should_handle_clicks_in_litemap_for_talkback", true);
        configCacheControl.a("BugFixes__should_handle_nan_rotate_angle", true);
        configCacheControl.a("BugFixes__should_use_component_callbacks_2_for_unclean_termination_detection", true);
        // The key has no enabled suffix; the field adds EnabledFlag, and the query is plain
        // shutdownLabelingThread.
        shutdownLabelingThreadEnabledFlag = configCacheControl.a("BugFixes__shutdown_labeling_thread", false);
        syncUiCameraAndRenderCameraEnabledFlag = configCacheControl.a("BugFixes__sync_ui_camera_and_render_camera_enabled", false);
        systemGetpropPollingEnabledFlag = configCacheControl.a("BugFixes__system_getprop_polling", true);
        // Tilt appears in two keys, this one and scrolling_when_tilt_disabled_fix_enabled, and
        // each backs a separate query.
        tiltZoomOutFixEnabledFlag = configCacheControl.a("BugFixes__tilt_zoom_out_fix_enabled", false);
        useClientlineWithoutAccumulatedDistancePropagationFlag = configCacheControl.a("BugFixes__use_clientline_without_accumulated_distance_propagation", true);
        configCacheControl.a("BugFixes__wait_for_apimapid_to_fetch_client_params", true);
        // Last lookup; once it returns, all twenty-five static final fields are assigned and the
        // class finishes initializing.
        zoomIsNanFixEnabledFlag = configCacheControl.a("BugFixes__zoom_is_nan_fix_enabled", true);
    }
}
