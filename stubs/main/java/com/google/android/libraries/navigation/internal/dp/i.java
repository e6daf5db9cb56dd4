// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public enum i {
    SHOW_ALTERNATES_WITH_ALL_SEMANTIC_LABELS;
}
