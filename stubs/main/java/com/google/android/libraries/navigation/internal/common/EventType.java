// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.common;

public enum EventType {
    LEG_LIST, STEP_LIST;
    public int number;
}
