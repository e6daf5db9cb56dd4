// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aea;

public class t {
    public static com.google.android.libraries.navigation.internal.aea.t a;
}
