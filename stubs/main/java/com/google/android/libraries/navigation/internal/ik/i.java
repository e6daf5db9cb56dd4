// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ik;

import com.google.android.libraries.navigation.internal.kn.bh;

public abstract class i<T> {
    protected final T b_4;

    protected i(Class<? extends com.google.android.libraries.navigation.internal.in.a> eventType, T target, bh threadingPolicy) {
        this.b_4 = target;
    }

    protected void a(com.google.android.libraries.navigation.internal.in.a event) {
    }
}
