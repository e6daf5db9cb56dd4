// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qz;

public class dq {
    public void a(Object p0) {}
    public void b(Object p0) {}
}
