// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.zb;

public class a extends android.view.View {
    public a(android.content.Context context) { super(context); }
    public boolean isChecked() { return false; }
    public static boolean y() { return false; }
}
