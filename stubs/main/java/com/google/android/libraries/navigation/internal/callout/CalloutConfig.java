// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutConfig {
    public static Object MANEUVER_PRIORITY;
    public static Object d;
    public CalloutConfig(Object p0, Object p1, Object p2) {
    }
    public <R> R release() { return null; }
}
