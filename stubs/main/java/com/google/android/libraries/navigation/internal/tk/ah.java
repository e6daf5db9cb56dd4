// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class ah {
    public String b() { return null; }
    public String c() { return null; }
    public String d() { return null; }
    public static Builder e() { return null; }
    public static class Builder { public ah a() { return null; } }
}
