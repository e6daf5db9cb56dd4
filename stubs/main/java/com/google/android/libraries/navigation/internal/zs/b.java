// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.zs;

public class b implements AutoCloseable {
    @Override public void close() {}
}
