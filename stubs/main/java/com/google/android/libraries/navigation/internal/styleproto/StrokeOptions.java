// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.styleproto;

public class StrokeOptions {
    public static enum Cap {
        CAP_ROUNDED_OUT;
    }
}
