// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.og;

import android.os.IInterface;

public interface l extends IInterface {
    default void a(Object p0) {
    }

    default void a(Object p0, Object p1, Object p2) {
    }
}
