// Stand-in for the map that the Navigation SDK's SupportNavigationFragment hands over (the SDK's
// own GoogleMap): with no renderer, it keeps only whether, and in which perspective, the camera
// follows the user's location.
package com.google.android.libraries.navigation;

public class NavigationMap {
    /** The perspective of followMyLocation, or -1 while the camera does not follow. */
    private int followPerspective = -1;

    NavigationMap() {
    }

    public void followMyLocation(int perspective) {
        followPerspective = perspective;
    }

    public int getFollowPerspective() {
        return followPerspective;
    }

    /** What getMapAsync calls with the map once it is ready. */
    public interface OnMapReadyCallback {
        void onMapReady(NavigationMap map);
    }
}
