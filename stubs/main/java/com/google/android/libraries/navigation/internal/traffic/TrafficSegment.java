// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.traffic;

public class TrafficSegment {
    public <R> R getLength() { return null; }
    public <R> R getLevel() { return null; }
    public <R> R getStartIndex() { return null; }
}
