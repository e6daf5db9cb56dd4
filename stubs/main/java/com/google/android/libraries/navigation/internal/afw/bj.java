// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

import java.io.IOException;

public class bj extends IOException {
    public bj(String description) {
        super(description);
    }
}
