// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class Step {
    public int index;
    public com.google.android.libraries.geo.mapcore.api.model.TimeRange location;
    public int segmentKey;
    public StepInfo info() { return null; }
}
