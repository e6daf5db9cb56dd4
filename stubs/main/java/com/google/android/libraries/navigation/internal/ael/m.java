// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class m {
    public static m a;
    public java.util.List<k> c;
}
