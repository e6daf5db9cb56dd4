/*
 * Static accessors for the Boomerang reliability flags, each casting INSTANCE.a() to
 * BoomerangReliabilityFlagSet and calling one query on it. The cast is required because a() is
 * declared to return Object. INSTANCE is built when the class initializes: the public constructor
 * wraps a new BoomerangReliabilityFlagsImpl through cc.a, and the private constructor passes it
 * through cc.a again before storing it.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class BoomerangReliabilityFlags implements cd {
    private static BoomerangReliabilityFlags INSTANCE = new BoomerangReliabilityFlags();

    private final cd<BoomerangReliabilityFlagSet> flagSupplier;

    public static long getRecoveryCrashCountThreshold() {
        // Returns a primitive long straight from the flag set; unlike the other accessors here it
        // yields a number, not a switch.
        return ((BoomerangReliabilityFlagSet) INSTANCE.a()).recoveryCrashCountThreshold();
    }

    private final BoomerangReliabilityFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public BoomerangReliabilityFlags() {
        this(cc.a(new BoomerangReliabilityFlagsImpl()));
    }

    private BoomerangReliabilityFlags(cd<BoomerangReliabilityFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }

    public static boolean isCrashCountFromBreadcrumbEnabled() {
        return ((BoomerangReliabilityFlagSet) INSTANCE.a()).crashCountFromBreadcrumbEnabled();
    }

    public static boolean isCrashLoopRecoveryEnabled() {
        return ((BoomerangReliabilityFlagSet) INSTANCE.a()).crashLoopRecoveryEnabled();
    }

    public static boolean isServerVersionMetadataPropagationEnabled() {
        return ((BoomerangReliabilityFlagSet) INSTANCE.a()).serverVersionMetadataPropagationEnabled();
    }

    public static boolean isShouldQueueTileDeletionEnabled() {
        return ((BoomerangReliabilityFlagSet) INSTANCE.a()).shouldQueueTileDeletionEnabled();
    }
}
