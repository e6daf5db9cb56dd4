// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kk;

public class d implements AutoCloseable {
    @Override public void close() {}
}
