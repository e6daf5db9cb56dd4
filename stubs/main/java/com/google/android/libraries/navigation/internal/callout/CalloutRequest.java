// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutRequest {
    public com.google.android.libraries.navigation.internal.ael.bg b_4;
    public com.google.android.libraries.navigation.internal.ael.bg c_3;
    public com.google.android.libraries.navigation.internal.qe.bb a(Object p0) { return null; }
    public com.google.android.libraries.navigation.internal.qe.bb b(Object p0) { return null; }
}
