// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class bh {
    public static Builder a(Object p0) { return null; }
    public static class Builder { public Builder b(Object p0) { return this; } public bh a() { return null; } }
}
