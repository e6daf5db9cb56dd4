// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class bf {
    public static Builder b() { return null; }
    public static class Builder { public Builder a(Object p0) { return this; } public bf a() { return null; } }
}
