// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cs;

public class c {
    public static Object SELECTED_UNIFORM;
    public static Object SELECTED_WITH_TRAFFIC;
    public static Object UNSELECTED_UNIFORM;
    public static Object UNSELECTED_WITH_TRAFFIC;
    public boolean e;
}
