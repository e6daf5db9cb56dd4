// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public class ap<T> {
    public static <T> ap<T> b(T nullableReference) {
        return null;
    }

    public static <T> ap<T> c(T reference) {
        return null;
    }

    public T a() {
        return null;
    }

    public T a(T defaultValue) {
        return null;
    }

    public T b() {
        return null;
    }

    public ap<T> a(ap<? extends T> secondChoice) {
        return null;
    }

    public boolean c() {
        return false;
    }
}
