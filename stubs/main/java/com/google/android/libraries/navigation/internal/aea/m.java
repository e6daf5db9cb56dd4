// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aea;

public enum m {
    WOKE_FROM_SLEEP;
    public int d;
}
