// Stand-in for the Navigation SDK's Waypoint: a destination given by latitude and longitude.
package com.google.android.libraries.navigation;

public final class Waypoint {
    private final double latitude;
    private final double longitude;

    private Waypoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;

        public Builder setLatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Waypoint build() {
            return new Waypoint(latitude, longitude);
        }
    }
}
