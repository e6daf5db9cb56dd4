/*
 * Implements LegendaryFlagSet with one static az<Boolean> field. The static block obtains it by
 * chaining a(trustedApps), a() and a lookup under Legendary__custom_style_table_enabled on a new
 * bb, and the query unboxes that field's a() result with booleanValue().
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class LegendaryFlagsImpl implements LegendaryFlagSet {
    private static final az<Boolean> customStyleTableEnabledFlag;

    @Override
    public final boolean customStyleTableEnabled() {
        return customStyleTableEnabledFlag.a().booleanValue();
    }

    static {
        final bb configCacheControl = new bb("com.google.android.gms.maps");
        final eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        customStyleTableEnabledFlag = configCacheControl.a(trustedApps).a().a("Legendary__custom_style_table_enabled", false);
    }
}
