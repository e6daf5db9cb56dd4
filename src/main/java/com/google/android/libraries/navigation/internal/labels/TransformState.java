/*
 * Int constants for RotatedLabelTransform's modes, numbered from 1, with VALUES listing all three
 * in order.
 */
package com.google.android.libraries.navigation.internal.labels;

final class TransformState {
    public static final int RESET = 1;
    public static final int AXES = 2;
    public static final int ROTATED = 3;
    private static final int[] VALUES = allValues();

    private static int[] allValues() {
        return new int[]{RESET, AXES, ROTATED};
    }
}
