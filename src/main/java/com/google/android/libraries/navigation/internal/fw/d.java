/*
 * Chooses which int constant to show for a delegate's state, trying the checks in a fixed order:
 * e() (split by f()), then d(), then the private condition c, then the field f. When none of them
 * holds, a logs the problem and returns -1. b tests the same conditions, so it is true exactly
 * when a would not reach that fallback.
 */
package com.google.android.libraries.navigation.internal.fw;

public final class d {
    public static int a(com.google.android.libraries.navigation.internal.uz.g delegate) {
        if (delegate.e()) {
            if (delegate.f()) {
                return com.google.android.libraries.navigation.internal.fg.g.o;
            }
            return com.google.android.libraries.navigation.internal.fg.g.d;
        } else if (delegate.d()) {
            return com.google.android.libraries.navigation.internal.fg.g.m;
        } else {
            if (c(delegate)) {
                return com.google.android.libraries.navigation.internal.fd.c.b;
            }
            if (delegate.f) {
                return com.google.android.libraries.navigation.internal.fg.g.o;
            }
            // Callers are expected to check b first; -1 is the value returned when it is false.
            com.google.android.libraries.navigation.internal.kl.n.b("Calling getMessageId() when there is no message to display");
            return -1;
        }
    }

    /**
     * True when the d flag is clear and the nested g_3 flag is set, or when g and e are both clear
     * and c().b is null.
     */
    private static boolean c(com.google.android.libraries.navigation.internal.uz.g delegate) {
        if (!delegate.d && delegate.i.c().a.g_3) {
            return true;
        }
        return !delegate.g && delegate.i.c().b == null && !delegate.e;
    }

    /**
     * The field f is tested here as well as the method f(), because a reaches the field only after
     * the other checks.
     */
    public static boolean b(com.google.android.libraries.navigation.internal.uz.g delegate) {
        return delegate.f || delegate.e() || delegate.d() || c(delegate);
    }
}
