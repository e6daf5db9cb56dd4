/*
 * Static access to the one Legendary flag: isCustomStyleTableEnabled casts INSTANCE.a() to
 * LegendaryFlagSet and calls customStyleTableEnabled. INSTANCE is created during class
 * initialization from a new LegendaryFlagsImpl, so the first call also runs that class's static
 * block.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class LegendaryFlags implements cd {
    private static LegendaryFlags INSTANCE = new LegendaryFlags();

    private final cd<LegendaryFlagSet> flagSupplier;

    public static boolean isCustomStyleTableEnabled() {
        return ((LegendaryFlagSet) INSTANCE.a()).customStyleTableEnabled();
    }

    private final LegendaryFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public LegendaryFlags() {
        this(cc.a(new LegendaryFlagsImpl()));
    }

    private LegendaryFlags(cd<LegendaryFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }
}
