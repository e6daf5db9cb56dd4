/*
 * Static access to the one SliLogging flag: isSliLoggingAddMarkerEnabled casts INSTANCE.a() to
 * SliLoggingFlagSet and calls sliLoggingAddMarker, whose name lacks the Enabled suffix. INSTANCE
 * is built at class initialization from a new SliLoggingFlagsImpl.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class SliLoggingFlags implements cd {
    private static SliLoggingFlags INSTANCE = new SliLoggingFlags();

    private final cd<SliLoggingFlagSet> flagSupplier;

    public static boolean isSliLoggingAddMarkerEnabled() {
        return ((SliLoggingFlagSet) INSTANCE.a()).sliLoggingAddMarker();
    }

    private final SliLoggingFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public SliLoggingFlags() {
        this(cc.a(new SliLoggingFlagsImpl()));
    }

    private SliLoggingFlags(cd<SliLoggingFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }
}
