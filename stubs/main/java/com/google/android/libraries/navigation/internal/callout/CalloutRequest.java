// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutRequest extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public Object c_3;
    public <R> R a(Object p0) { return null; }
    public <R> R b(Object p0) { return null; }
}
