// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class i {
    public java.util.Map<Object, Object> a;
    public i() {
    }
    public <R> R a() { return null; }
}
