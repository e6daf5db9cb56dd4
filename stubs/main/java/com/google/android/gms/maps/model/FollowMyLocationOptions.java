// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.gms.maps.model;

public class FollowMyLocationOptions {
    public <R> R getZoomLevel() { return null; }
}
