// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ep;

public class a extends com.google.android.libraries.navigation.internal.in.a {
    public android.location.Location a;
    public android.location.Location b() { return null; }
}
