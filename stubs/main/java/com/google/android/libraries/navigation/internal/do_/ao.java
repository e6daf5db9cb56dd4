// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class ao {
    public float a() { return 0f; }
    public float b() { return 0f; }
    public <R> R d() { return null; }
    public <R> R e() { return null; }
    public <R> R j() { return null; }
    public <R> R k() { return null; }
    public <R> R l() { return null; }
}
