// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kb;

public class d {
    public static Exception a(Exception p0) { return p0; }
}
