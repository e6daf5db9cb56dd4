// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.zb;

public class a {
    public <R> R getContentDescription() { return null; }
    public <R> R isChecked() { return null; }
    public <R> R isEnabled() { return null; }
    public static <R> R y() { return null; }
}
