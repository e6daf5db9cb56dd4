/*
 * Eight text styles, each holding three ints stored in j, k and l in order. Only the two SELECTED
 * day/night constants have 1 as the second value, and the subtext constants have 14 as the third
 * value where the rest have 16.
 */
package com.google.android.libraries.navigation.internal.dp;

enum be {
    SELECTED_DAY(-1, 1, 16),
    SELECTED_NIGHT(-1, 1, 16),
    ALTERNATE_DAY(-12828605, 0, 16),
    ALTERNATE_NIGHT(-1512723, 0, 16),
    SELECTED_SUBTEXT_DAY(-1, 0, 14),
    SELECTED_SUBTEXT_NIGHT(-1, 0, 14),
    ALTERNATE_DAY_SUBTEXT(-12828605, 0, 14),
    ALTERNATE_NIGHT_SUBTEXT(-1512723, 0, 14);

    final int j;
    final int k;
    final int l;

    private be(int color, int highlighted, int textSize) {
        this.j = color;
        this.k = highlighted;
        this.l = textSize;
    }
}
