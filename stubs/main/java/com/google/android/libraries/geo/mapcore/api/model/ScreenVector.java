// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class ScreenVector {
    public float x;
    public float y;
    public ScreenVector() {
    }
    public void add(Object p0, Object p1) {}
    public void set(Object p0, Object p1) {}
    public void setFrom(Object p0) {}
}
