// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bd {
    public static bd a;
    public java.util.List<bg> b;
}
