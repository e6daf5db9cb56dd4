/*
 * Queries for one long threshold and four boolean switches, implemented by
 * BoomerangReliabilityFlagsImpl and forwarded by BoomerangReliabilityFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface BoomerangReliabilityFlagSet {
    public long recoveryCrashCountThreshold();
    public boolean crashCountFromBreadcrumbEnabled();
    public boolean crashLoopRecoveryEnabled();
    public boolean serverVersionMetadataPropagationEnabled();
    public boolean shouldQueueTileDeletionEnabled();
}
