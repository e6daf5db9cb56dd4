/*
 * Two boolean queries, implemented by AdvancedMarkerFlagsImpl and reached through
 * AdvancedMarkerFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface AdvancedMarkerFlagSet {
    public boolean iconViewEnabled();
    public boolean pinCustomizationEnabled();
}
