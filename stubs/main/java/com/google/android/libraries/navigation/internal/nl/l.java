// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nl;

public class l {
    public static l a_6;
    public int a(android.content.Context p0) { return 0; }
}
