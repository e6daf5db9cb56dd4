// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.proto;

public class RoutingProto {
    public static class LegOptions {
        public int policy;
        public enum Policy {
            FORCE, REJECT;
            public static <R> R forNumber(Object p0) { return null; }
        }
    }
}
