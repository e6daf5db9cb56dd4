// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class SensorBatch {
    public java.util.List<Object> events;
    public java.util.List<Object> samples;
    public byte[] m() { return null; }
}
