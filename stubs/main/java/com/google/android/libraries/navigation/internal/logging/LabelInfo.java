// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.logging;

public class LabelInfo extends com.google.android.libraries.navigation.internal.afw.ap {
    public static final LabelInfo DEFAULT_INSTANCE = null;
    public java.lang.String label;
    public int presenceBits;
    public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
