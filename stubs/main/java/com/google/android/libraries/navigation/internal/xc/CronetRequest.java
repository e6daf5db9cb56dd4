// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.xc;

public class CronetRequest {
    public static class RequestFuture {
        public com.google.android.libraries.navigation.internal.abe.bu delegate;
    }
}
