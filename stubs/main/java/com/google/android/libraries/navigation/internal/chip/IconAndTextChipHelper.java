// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.chip;

public class IconAndTextChipHelper {
    public static <R> R hideWhen(Object p0, Object p1) { return null; }
    public static <R> R hideWhenOptional(Object p0, Object p1) { return null; }
    public static <R> R textTintAttribute(Object p0, Object p1, Object p2) { return null; }
    public static <R> R zeroWhen(Object p0, Object p1) { return null; }
}
