// Stand-in for a maps class bundled with the Navigation SDK (not in play-services-maps 17.0.0); compile-only.
package com.google.android.gms.maps.model;

public class PlaceFeature implements Feature {
    public PlaceFeature(String featureType, String placeId) {
    }

    @Override
    public String getFeatureType() {
        return null;
    }
}
