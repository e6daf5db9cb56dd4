// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class bo {
    public <R> R a(Object p0) { return null; }
    public bb a(long styleId) { return null; }
    public bb a(com.google.android.libraries.navigation.internal.ael.bw legendStyle) { return null; }
    public w a(com.google.android.libraries.navigation.internal.ael.cd request) { return null; }
}
