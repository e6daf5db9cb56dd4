/*
 * Mutable x and y offsets tied to an anchor MapFeature; the no-argument constructor leaves the
 * anchor null and both offsets 0. copyFrom copies all three fields and shares the other point's
 * anchor reference.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.features.MapFeature;

public final class OffsetPoint {
    public MapFeature anchor;
    public float x;
    public float y;

    public OffsetPoint() {
        this.anchor = null;
    }

    public OffsetPoint(MapFeature anchor, float x, float y) {
        this.anchor = anchor;
        this.x = x;
        this.y = y;
    }

    public final void copyFrom(OffsetPoint offsetPoint) {
        this.x = offsetPoint.x;
        this.y = offsetPoint.y;
        this.anchor = offsetPoint.anchor;
    }
}
