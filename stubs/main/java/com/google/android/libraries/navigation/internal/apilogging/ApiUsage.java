// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.apilogging;

public class ApiUsage {
    public static class ApiCall {
        public static enum Method {
            FEATURE_LAYER_SET_STYLE;
        }
    }
}
