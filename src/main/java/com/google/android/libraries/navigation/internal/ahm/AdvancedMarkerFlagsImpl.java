/*
 * Backs AdvancedMarkerFlagSet with two static az<Boolean> fields that its static block obtains
 * from a bb chain. Each query calls a() on its field and unboxes the result with booleanValue().
 * The static block runs once, before any instance exists, so both fields are set whenever a method
 * is called.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class AdvancedMarkerFlagsImpl implements AdvancedMarkerFlagSet {
    private static final az<Boolean> iconViewEnabledFlag;
    private static final az<Boolean> pinCustomizationEnabledFlag;

    @Override
    public final boolean iconViewEnabled() {
        return iconViewEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean pinCustomizationEnabled() {
        return pinCustomizationEnabledFlag.a().booleanValue();
    }

    static {
        bb configCacheControl = new bb("com.google.android.gms.maps");
        eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        // Reassigning keeps the returned object, so the lookups below use it and not the bb first
        // constructed.
        configCacheControl = configCacheControl.a(trustedApps);
        configCacheControl = configCacheControl.a();
        configCacheControl.a("AdvancedMarker__altitude_enabled", false);
        configCacheControl.a("AdvancedMarker__collision_behavior_enabled", false);
        iconViewEnabledFlag = configCacheControl.a("AdvancedMarker__icon_view_enabled", false);
        pinCustomizationEnabledFlag = configCacheControl.a("AdvancedMarker__pin_customization_enabled", false);
    }
}
