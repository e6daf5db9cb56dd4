// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tl;

public class d {
    public java.util.List<Part> a() { return null; }
    public static Builder b() { return null; }
    public static class Part { public com.google.android.libraries.navigation.internal.tk.bj b() { return null; } }
    public static class Builder { public Builder a(Object p0) { return this; } public d a() { return null; } }
}
