/*
 * Int constants FIRST (1) and SECOND (2) for label visibility; isSecond tests for SECOND.
 */
package com.google.android.libraries.navigation.internal.labels;

final class VisibilityKind {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    private static final int[] VALUES = allValues();

    // 0 is not a valid kind.
    static boolean isSecond(int i) {
        if (i != 0) {
            return i == SECOND;
        }
        // throw null raises a NullPointerException when the kind is 0.
        throw null;
    }

    private static int[] allValues() {
        return new int[]{FIRST, SECOND};
    }
}
