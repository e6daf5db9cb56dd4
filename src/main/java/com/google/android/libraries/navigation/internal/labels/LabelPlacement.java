/*
 * Pairs a VisibilityKind value with a LabelGroup; the default is FIRST with group NONE.
 */
package com.google.android.libraries.navigation.internal.labels;

final class LabelPlacement {
    public final int visibility;
    public final LabelGroup group;

    static LabelPlacement defaultInstance() {
        return new LabelPlacement(VisibilityKind.FIRST, LabelGroup.NONE);
    }

    LabelPlacement(int visibility, LabelGroup labelGroup) {
        this.visibility = visibility;
        this.group = labelGroup;
    }
}
