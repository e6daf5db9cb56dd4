/*
 * Callbacks for tapping map features, checking whether a feature can be dragged, starting a drag,
 * and resetting.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.features.MapFeature;

public interface FeatureSelector {
    boolean canDrag(MapFeature feature);

    boolean handleTap(MapFeature feature, OffsetPoint offsetPoint);

    void beginDrag(MapFeature feature);

    void reset();
}
