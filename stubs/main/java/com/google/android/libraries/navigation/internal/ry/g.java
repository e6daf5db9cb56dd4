// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public class g {
    public <R> R a() { return null; }
    public <R> R b() { return null; }
    public <R> R d() { return null; }
    public <R> R e() { return null; }
    public <R> R f() { return null; }
    public static Builder g() { return null; }
    public static class Builder { public Builder a(Object p0) { return this; } public g b() { return null; } }
}
