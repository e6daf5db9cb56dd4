// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adi;

public class gd {
    public java.util.List<Integer> b;
}
