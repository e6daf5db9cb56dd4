/*
 * Static accessors for the CoreMaps flags. Each casts INSTANCE.a() to CoreMapsFlagSet, a cast
 * needed because the raw cd makes a() return Object, and calls one query. INSTANCE is created
 * during class initialization around a new CoreMapsFlagsImpl, so the first accessor call also runs
 * that class's static block.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class CoreMapsFlags implements cd {
    private static CoreMapsFlags INSTANCE = new CoreMapsFlags();

    private final cd<CoreMapsFlagSet> flagSupplier;

    public static boolean isDirectResourceFetchingEnabled() {
        return ((CoreMapsFlagSet) INSTANCE.a()).directResourceFetchingEnabled();
    }

    /**
     * Accessor names prepend is to the query name, which gives the isDisable... and isEnable...
     * forms here.
     */
    public static boolean isDisableTilePrefetchDuringAppStartup() {
        return ((CoreMapsFlagSet) INSTANCE.a()).disableTilePrefetchDuringAppStartup();
    }

    public static boolean isEnableAgmmAreaStyleTextureShader() {
        return ((CoreMapsFlagSet) INSTANCE.a()).enableAgmmAreaStyleTextureShader();
    }

    public static boolean isEnableCalloutToBeNonClobbering() {
        return ((CoreMapsFlagSet) INSTANCE.a()).enableCalloutToBeNonClobbering();
    }

    private final CoreMapsFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public CoreMapsFlags() {
        this(cc.a(new CoreMapsFlagsImpl()));
    }

    private CoreMapsFlags(cd<CoreMapsFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }
}
