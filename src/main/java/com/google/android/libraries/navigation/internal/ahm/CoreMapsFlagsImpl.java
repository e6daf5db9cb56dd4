/*
 * Implements CoreMapsFlagSet over four static az<Boolean> fields that the static block assigns
 * from CoreMaps__ keys. Each query returns a() on its field, unboxed with booleanValue(). The
 * block runs once at class initialization, so every instance sees the same fields, already
 * assigned.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class CoreMapsFlagsImpl implements CoreMapsFlagSet {
    private static final az<Boolean> directResourceFetchingEnabledFlag;
    private static final az<Boolean> disableTilePrefetchDuringAppStartupFlag;
    private static final az<Boolean> enableAgmmAreaStyleTextureShaderFlag;
    private static final az<Boolean> enableCalloutToBeNonClobberingFlag;

    @Override
    public final boolean directResourceFetchingEnabled() {
        // Unboxing requires a() to return a non-null Boolean.
        return directResourceFetchingEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean disableTilePrefetchDuringAppStartup() {
        return disableTilePrefetchDuringAppStartupFlag.a().booleanValue();
    }

    @Override
    public final boolean enableAgmmAreaStyleTextureShader() {
        return enableAgmmAreaStyleTextureShaderFlag.a().booleanValue();
    }

    @Override
    public final boolean enableCalloutToBeNonClobbering() {
        return enableCalloutToBeNonClobberingFlag.a().booleanValue();
    }

    static {
        // configCacheControl is reassigned twice below, and the lookups use only the object from
        // the second reassignment.
        bb configCacheControl = new bb("com.google.android.gms.maps");
        eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        configCacheControl = configCacheControl.a(trustedApps);
        configCacheControl = configCacheControl.a();
        // Lookups run in alphabetical key order. Each of the four fields must be assigned exactly
        // once here, as the compiler requires for static final fields.
        directResourceFetchingEnabledFlag = configCacheControl.a("CoreMaps__direct_resource_fetching_enabled", false);
        disableTilePrefetchDuringAppStartupFlag = configCacheControl.a("CoreMaps__disable_tile_prefetch_during_app_startup", false);
        enableAgmmAreaStyleTextureShaderFlag = configCacheControl.a("CoreMaps__enable_agmm_area_style_texture_shader", false);
        enableCalloutToBeNonClobberingFlag = configCacheControl.a("CoreMaps__enable_callout_to_be_non_clobbering", false);
        configCacheControl.a("CoreMaps__enable_managed_thread_communication_labeler", true);
    }
}
