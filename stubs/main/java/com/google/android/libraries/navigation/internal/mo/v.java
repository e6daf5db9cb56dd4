// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mo;

public class v {
    public static t.h<Object> r;
}
