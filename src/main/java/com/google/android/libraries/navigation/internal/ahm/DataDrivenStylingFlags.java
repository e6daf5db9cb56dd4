/*
 * Exposes the one data-driven styling flag statically: isDataDrivenStylingEnabled casts
 * INSTANCE.a() to DataDrivenStylingFlagSet and calls its query. INSTANCE is built at class
 * initialization from a new DataDrivenStylingFlagsImpl, which is passed through cc.a in the public
 * constructor and again in the private one.
 */
package com.google.android.libraries.navigation.internal.ahm;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;

public final class DataDrivenStylingFlags implements cd {
    private static DataDrivenStylingFlags INSTANCE = new DataDrivenStylingFlags();

    private final cd<DataDrivenStylingFlagSet> flagSupplier;

    public static boolean isDataDrivenStylingEnabled() {
        return ((DataDrivenStylingFlagSet) INSTANCE.a()).dataDrivenStylingEnabled();
    }

    private final DataDrivenStylingFlagSet getFlagSet() {
        return flagSupplier.a();
    }

    @Override
    public final Object a() {
        return this.getFlagSet();
    }

    public DataDrivenStylingFlags() {
        this(cc.a(new DataDrivenStylingFlagsImpl()));
    }

    private DataDrivenStylingFlags(cd<DataDrivenStylingFlagSet> flagSupplier) {
        this.flagSupplier = cc.a(flagSupplier);
    }
}
