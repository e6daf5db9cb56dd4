// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class StepMessage extends com.google.android.libraries.navigation.internal.afw.ap {
    public static final StepMessage DEFAULT_INSTANCE = null;
    public com.google.android.libraries.navigation.internal.common.IndexProtos.LegIndexSet legIndices;
    public int presenceBits;
    public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
