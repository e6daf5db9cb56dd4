/*
 * Attaches one throwable as suppressed to another by reflectively calling Throwable.addSuppressed,
 * ignoring any failure to find or invoke that method.
 */
package com.google.android.libraries.navigation.internal.frame;

import java.lang.reflect.Method;

public final class ThrowableUtils {
    public static void addSuppressedException(Throwable throwable, Throwable e) {
        try {
            Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            method.invoke(throwable, e);
        } catch (Exception e2) {
            // do nothing
        }
    }
}
