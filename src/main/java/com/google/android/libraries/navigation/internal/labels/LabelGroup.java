/*
 * Three label groups, each tied to an annotation group: NONE to UNKNOWN, ON_SECONDARY to the
 * secondary group and ON_PRIMARY to the primary group.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.labelproto.LabelGroupInfo;

enum LabelGroup {
    NONE(LabelGroupInfo.Group.UNKNOWN),
    ON_SECONDARY(LabelGroupInfo.Group.SECONDARY_LABEL_GROUP),
    ON_PRIMARY(LabelGroupInfo.Group.PRIMARY_LABEL_GROUP);

    public final LabelGroupInfo.Group annotationGroup;

    private LabelGroup(LabelGroupInfo.Group group) {
        this.annotationGroup = group;
    }

    final boolean isPrimary() {
        return this == ON_PRIMARY;
    }

    final boolean isSecondary() {
        return this == ON_SECONDARY;
    }
}
