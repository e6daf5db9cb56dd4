// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.traffic;

public class TrafficSegment {
    public int getLength() { return 0; }
    public <R> R getLevel() { return null; }
    public int getStartIndex() { return 0; }
}
