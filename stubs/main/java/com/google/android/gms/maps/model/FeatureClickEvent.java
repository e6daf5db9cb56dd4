// Stand-in for a maps class bundled with the Navigation SDK (not in play-services-maps 17.0.0); compile-only.
package com.google.android.gms.maps.model;

import java.util.List;

public class FeatureClickEvent {
    public FeatureClickEvent(LatLng latLng, List<Feature> features) {
    }
}
