// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labelproto;

public class LabelGroupInfo {
    public static enum Group {
        PRIMARY_LABEL_GROUP, SECONDARY_LABEL_GROUP, UNKNOWN;
    }
}
