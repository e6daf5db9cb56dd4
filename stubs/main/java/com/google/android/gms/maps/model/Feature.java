// Stand-in for a maps class bundled with the Navigation SDK (not in play-services-maps 17.0.0); compile-only.
package com.google.android.gms.maps.model;

public interface Feature {
    String getFeatureType();
}
