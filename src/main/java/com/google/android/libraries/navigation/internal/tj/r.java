package com.google.android.libraries.navigation.internal.tj;

import java.lang.reflect.Method;

/**
 * Utility to add suppressed exceptions through reflection.
 */
public final class r {

    /**
     * Attaches the {@code thrown} exception to the suppression list on {@code owner}.
     *
     * @param owner the exception that receives the suppressed one.
     * @param thrown the exception to suppress.
     */
    public static void a(Throwable owner, Throwable thrown) {
        try {
            Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            method.invoke(owner, thrown);
        } catch (Exception ignore) {
            // Suppression is unavailable; nothing to do.
        }
    }
}
