/*
 * Static entry points for the two marker flags. Each one goes through the shared INSTANCE, whose
 * a() returns the flag set held in flagSupplier, and calls one method on it. The first static call
 * initializes the class, which builds INSTANCE around a new AdvancedMarkerFlagsImpl and so runs
 * that class's static block.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class AdvancedMarkerFlags implements cd {
    private static AdvancedMarkerFlags INSTANCE = new AdvancedMarkerFlags();

    private final cd<AdvancedMarkerFlagSet> flagSupplier;

    private final AdvancedMarkerFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public AdvancedMarkerFlags() {
        this(cc.a(new AdvancedMarkerFlagsImpl()));
    }

    private AdvancedMarkerFlags(cd<AdvancedMarkerFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }

    public static boolean isIconViewEnabled() {
        return ((AdvancedMarkerFlagSet) INSTANCE.a()).iconViewEnabled();
    }

    public static boolean isPinCustomizationEnabled() {
        return ((AdvancedMarkerFlagSet) INSTANCE.a()).pinCustomizationEnabled();
    }
}
