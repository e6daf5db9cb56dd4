/*
 * Attaches th2 to th as a suppressed exception through reflection, ignoring any exception that the
 * lookup or the call throws.
 */
package com.google.android.libraries.navigation.internal.labels;

public final class SuppressedExceptions {
    public static void addSuppressed(Throwable th, Throwable th2) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(th, new Object[]{th2});
        } catch (Exception unused) {
        }
    }
}
