// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutPlacement {
    public static class ViewportLayer {
        public ViewportLayer(Object p0, Object p1) {
        }
    }
}
