// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

import java.io.IOException;
import java.io.OutputStream;

public interface cj {
    byte[] m();

    int n();

    void b(OutputStream output) throws IOException;
}
