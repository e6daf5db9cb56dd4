// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public final class cc {
    public static <T> cd<T> a(T instance) {
        return () -> instance;
    }

    public static <T> cd<T> a(cd<T> delegate) {
        return new cd<T>() {
            private boolean done;
            private T value;

            @Override
            public synchronized T a() {
                if (!done) {
                    value = delegate.a();
                    done = true;
                }
                return value;
            }
        };
    }
}
