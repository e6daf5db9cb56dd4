/*
 * Single boolean query, implemented by DataDrivenStylingFlagsImpl and exposed through
 * DataDrivenStylingFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface DataDrivenStylingFlagSet {
    public boolean dataDrivenStylingEnabled();
}
