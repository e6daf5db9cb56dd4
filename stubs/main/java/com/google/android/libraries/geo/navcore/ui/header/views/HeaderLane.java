// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.navcore.ui.header.views;

public class HeaderLane {
    public boolean highlighted;
    public boolean onLeft;
    public com.google.android.libraries.navigation.internal.laneicons.LaneIcon.TurnShape turnShape;
}
