/*
 * One boolean query, implemented by SliLoggingFlagsImpl and exposed by SliLoggingFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface SliLoggingFlagSet {
    public boolean sliLoggingAddMarker();
}
