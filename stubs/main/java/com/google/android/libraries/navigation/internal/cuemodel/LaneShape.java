// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public enum LaneShape {
    NORMAL, NORMAL_SHORT, SHARP, SHARP_SHORT, SLIGHT, SLIGHT_TALL, STRAIGHT, STRAIGHT_TALL, STUB, UNKNOWN, UTURN, UTURN_SHORT;
}
