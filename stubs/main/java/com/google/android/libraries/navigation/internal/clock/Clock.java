// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.clock;

public class Clock {
    public long elapsedRealtimeMillis() { return 0; }
    public long elapsedRealtimeNanos() { return 0; }
}
