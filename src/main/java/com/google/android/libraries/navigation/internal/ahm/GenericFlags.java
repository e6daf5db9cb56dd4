/*
 * Static access to two generic flags. Each accessor casts INSTANCE.a() to GenericFlagSet, a cast
 * needed because a() returns Object, and calls one query. INSTANCE is the only state; it is
 * created at class initialization around a new GenericFlagSetImpl, which is passed through cc.a
 * twice before being stored.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class GenericFlags implements cd {
    private static GenericFlags INSTANCE = new GenericFlags();

    private final cd<GenericFlagSet> flagSupplier;

    public static boolean isGenericFlagEnabled() {
        return ((GenericFlagSet) INSTANCE.a()).genericFlagEnabled();
    }

    public static boolean isGenericOtherFlagEnabled() {
        return ((GenericFlagSet) INSTANCE.a()).genericOtherFlagEnabled();
    }

    private final GenericFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public GenericFlags() {
        this(cc.a(new GenericFlagSetImpl()));
    }

    private GenericFlags(cd<GenericFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }
}
