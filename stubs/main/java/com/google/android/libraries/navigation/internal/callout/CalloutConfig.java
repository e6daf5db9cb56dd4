// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutConfig {
    public static Object MANEUVER_PRIORITY;
    public static java.util.List<com.google.android.libraries.navigation.internal.ael.a.a_2> d;
    public CalloutConfig(Object p0, Object p1, Object p2) {
    }
    public <R> R release() { return null; }
}
