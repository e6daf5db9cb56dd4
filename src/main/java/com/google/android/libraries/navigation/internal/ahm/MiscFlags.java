/*
 * Static access to three misc flags. Each accessor casts INSTANCE.a() to MiscFlagSet, since a()
 * returns Object, and calls one query, so every call goes through INSTANCE.a(), getFlagSet() and
 * flagSupplier.a(). INSTANCE is created at class initialization around a new MiscFlagSetImpl
 * wrapped by cc.a, which the private constructor then passes through cc.a again.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class MiscFlags implements cd {
    private static MiscFlags INSTANCE = new MiscFlags();

    private final cd<MiscFlagSet> flagSupplier;

    public static boolean isMiscFirstFlagEnabled() {
        return ((MiscFlagSet) INSTANCE.a()).miscFirstFlagEnabled();
    }

    public static boolean isMiscSecondFlagEnabled() {
        return ((MiscFlagSet) INSTANCE.a()).miscSecondFlagEnabled();
    }

    public static boolean isMiscThirdFlagEnabled() {
        return ((MiscFlagSet) INSTANCE.a()).miscThirdFlagEnabled();
    }

    private final MiscFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public MiscFlags() {
        this(cc.a(new MiscFlagSetImpl()));
    }

    private MiscFlags(cd<MiscFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }
}
