// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labelattributes;

public class TextLayoutProvider {
    public <R> R getAttributeShifts(Object p0) { return null; }
    public <R> R getBreakOffsets(Object p0) { return null; }
}
