/*
 * Implements BoomerangReliabilityFlagSet over five static az fields, four typed Boolean and one
 * Long, all assigned in the static block from names prefixed BoomerangReliabilityManagement__.
 * Each query calls a() on its field and unboxes it, with booleanValue() for the switches and
 * longValue() for the threshold. Because the fields are static final, the compiler requires the
 * block to assign each one exactly once.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.configcache.az;
import com.google.android.libraries.navigation.internal.configcache.bb;

public final class BoomerangReliabilityFlagsImpl implements BoomerangReliabilityFlagSet {
    private static final az<Boolean> crashCountFromBreadcrumbEnabledFlag;
    private static final az<Boolean> crashLoopRecoveryEnabledFlag;
    /**
     * Typed Long rather than Boolean; its lookup passes the long literal 3L where the other
     * lookups pass true or false.
     */
    private static final az<Long> recoveryCrashCountThresholdFlag;
    private static final az<Boolean> serverVersionMetadataPropagationEnabledFlag;
    private static final az<Boolean> shouldQueueTileDeletionEnabledFlag;

    @Override
    public final long recoveryCrashCountThreshold() {
        // Unboxes to a primitive long, matching the interface's return type.
        return recoveryCrashCountThresholdFlag.a().longValue();
    }

    @Override
    public final boolean crashCountFromBreadcrumbEnabled() {
        return crashCountFromBreadcrumbEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean crashLoopRecoveryEnabled() {
        return crashLoopRecoveryEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean serverVersionMetadataPropagationEnabled() {
        return serverVersionMetadataPropagationEnabledFlag.a().booleanValue();
    }

    @Override
    public final boolean shouldQueueTileDeletionEnabled() {
        return shouldQueueTileDeletionEnabledFlag.a().booleanValue();
    }

    static {
        bb configCacheControl = new bb("com.google.android.gms.maps");
        eu trustedApps = eu.a("MAPS_API", "GMM_REALTIME_COUNTERS");
        configCacheControl = configCacheControl.a(trustedApps);
        // The no-arg a() is applied to the object returned for trustedApps, and its result is the
        // one kept for all five lookups below.
        configCacheControl = configCacheControl.a();
        crashCountFromBreadcrumbEnabledFlag = configCacheControl.a("BoomerangReliabilityManagement__crash_count_from_breadcrumb_enabled", true);
        crashLoopRecoveryEnabledFlag = configCacheControl.a("BoomerangReliabilityManagement__crash_loop_recovery_enabled", true);
        recoveryCrashCountThresholdFlag = configCacheControl.a("BoomerangReliabilityManagement__recovery_crash_count_threshold", 3L);
        serverVersionMetadataPropagationEnabledFlag = configCacheControl.a("BoomerangReliabilityManagement__server_version_metadata_propagation_enabled", true);
        shouldQueueTileDeletionEnabledFlag = configCacheControl.a("BoomerangReliabilityManagement__should_queue_tile_deletion_enabled", false);
    }
}
