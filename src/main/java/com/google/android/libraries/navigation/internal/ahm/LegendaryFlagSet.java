/*
 * One boolean query, implemented by LegendaryFlagsImpl and exposed by LegendaryFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface LegendaryFlagSet {
    public boolean customStyleTableEnabled();
}
