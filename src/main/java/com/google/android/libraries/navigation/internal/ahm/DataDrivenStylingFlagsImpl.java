/*
 * Implements DataDrivenStylingFlagSet with one static az<Boolean> field, which the static block
 * obtains by chaining a(trustedApps), a() and a lookup on a new bb. The query unboxes that field's
 * a() result. Chaining keeps the same call order as the reassignments in the sibling Impl classes.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class DataDrivenStylingFlagsImpl implements DataDrivenStylingFlagSet {
    private static final az<Boolean> dataDrivenStylingEnabledFlag;

    @Override
    public final boolean dataDrivenStylingEnabled() {
        return dataDrivenStylingEnabledFlag.a().booleanValue();
    }

    static {
        final bb configCacheControl = new bb("com.google.android.gms.maps");
        final eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        dataDrivenStylingEnabledFlag = configCacheControl.a(trustedApps).a().a("DataDrivenStyling__data_driven_styling_enabled", false);
    }
}
