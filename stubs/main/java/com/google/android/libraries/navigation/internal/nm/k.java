// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nm;

public class k extends Exception {
    public Object a;
}
