// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ado;

public class g {
    public java.util.List<com.google.android.libraries.navigation.internal.adp.c> b;
}
