// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public abstract class do_<E> extends ah<E> implements ao, js<E> {
    public static <E> do_<E> b(int distinctElements) {
        return null;
    }
}
