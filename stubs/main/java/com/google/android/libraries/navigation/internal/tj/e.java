// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tj;

public class e {
    public e() {
    }
    public com.google.android.libraries.navigation.internal.tl.f a() { return null; }
}
