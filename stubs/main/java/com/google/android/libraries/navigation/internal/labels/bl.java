// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public enum bl {
    NONE, ON_PRIMARY, ON_SECONDARY;
    public com.google.android.libraries.navigation.internal.aeu.g.a d;
    public boolean a() { return false; }
    public boolean b() { return false; }
}
