// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeq;

public class a {
    public int b;
    public b d;
}
