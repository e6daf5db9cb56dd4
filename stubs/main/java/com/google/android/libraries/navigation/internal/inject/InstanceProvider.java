// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.inject;

public class InstanceProvider<T> {
    public <R> R get() { return null; }
}
