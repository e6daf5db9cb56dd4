/*
 * Implements SliLoggingFlagSet: its single query unboxes a() on addMarkerEnabledFlag, keyed
 * SliLogging__sli_logging_add_marker. The static block keeps each step of the bb chain in its own
 * final variable rather than reassigning one, and every lookup is made on configCacheControl3, the
 * result of the no-arg a().
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class SliLoggingFlagsImpl implements SliLoggingFlagSet {
    /**
     * Backs sliLoggingAddMarker; the field name differs from the query name.
     */
    private static final az<Boolean> addMarkerEnabledFlag;
    private static final az<Boolean> sliLoggingEnabledFlag;

    @Override
    public final boolean sliLoggingAddMarker() {
        return addMarkerEnabledFlag.a().booleanValue();
    }

    static {
        final bb configCacheControl = new bb("com.google.android.gms.maps");
        final eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        final bb configCacheControl2 = configCacheControl.a(trustedApps);
        final bb configCacheControl3 = configCacheControl2.a();
        addMarkerEnabledFlag = configCacheControl3.a("SliLogging__sli_logging_add_marker", false);
        sliLoggingEnabledFlag = configCacheControl3.a("SliLogging__sli_logging_enabled", true);
        configCacheControl3.a("SliLogging__sli_logging_exp_ids_enabled", false);
    }
}
