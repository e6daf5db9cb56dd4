/*
 * Attaches one throwable to another as suppressed through reflection, ignoring any exception when
 * the method is missing or the call fails.
 */
package com.google.android.libraries.navigation.internal.fw;

public final class e {
    public static void a(Throwable target, Throwable toSuppress) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(target, toSuppress);
        } catch (Exception e) {
            // addSuppressed is unavailable on this platform; ignore.
        }
    }
}
