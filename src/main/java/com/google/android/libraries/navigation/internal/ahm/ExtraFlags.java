/*
 * Static access to the single extra flag: isExtraFlagEnabled casts INSTANCE.a() to ExtraFlagSet
 * and calls extraFlagEnabled. INSTANCE is built during class initialization around a new
 * ExtraFlagSetImpl, which is passed through cc.a twice before being stored.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class ExtraFlags implements cd {
    private static ExtraFlags INSTANCE = new ExtraFlags();

    private final cd<ExtraFlagSet> flagSupplier;

    private final ExtraFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public ExtraFlags() {
        this(cc.a(new ExtraFlagSetImpl()));
    }

    private ExtraFlags(cd<ExtraFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }

    public static boolean isExtraFlagEnabled() {
        return ((ExtraFlagSet) INSTANCE.a()).extraFlagEnabled();
    }
}
