// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cs;

public class c {
    public static c SELECTED_UNIFORM;
    public static c SELECTED_WITH_TRAFFIC;
    public static c UNSELECTED_UNIFORM;
    public static c UNSELECTED_WITH_TRAFFIC;
    public boolean e;
}
