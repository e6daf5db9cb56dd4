// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class SensorBatch {
    public Object events;
    public Object samples;
    public <R> R m() { return null; }
}
