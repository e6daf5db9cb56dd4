// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labelattributes;

public class TextLayoutProvider {
    public java.util.Map<Integer, Integer> getAttributeShifts(com.google.android.libraries.navigation.internal.labels.Label p0) { return null; }
    public com.google.android.libraries.navigation.internal.abb.g getBreakOffsets(com.google.android.libraries.navigation.internal.labels.Label p0) { return null; }
}
