/*
 * Stores an Integer callback value into field d of the message held by the wrapped builder. It
 * also sets bit 8 in b, so calling it twice keeps that bit set and overwrites d.
 */
package com.google.android.libraries.navigation.internal.dp;

public final class ap implements as {
    private com.google.android.libraries.navigation.internal.aek.c.a.a_2 a;

    @Override
    public final void a(Object value) {
        // Unboxing throws ClassCastException for a non-Integer value and NullPointerException for
        // null.
        int intValue = (Integer) value;
        com.google.android.libraries.navigation.internal.aek.c.a.a_2 builder = this.a;
        // The z() check and p() call run before the message is read, as in every builder write in
        // this package.
        if (!builder.b_4.z()) {
            builder.p();
        }
        com.google.android.libraries.navigation.internal.aek.c.a message = (com.google.android.libraries.navigation.internal.aek.c.a) builder.b_4;
        // Bit 8 is ORed into b, so other bits survive: a b of 1 becomes 9.
        message.b = 8 | message.b;
        message.d = intValue;
    }

    public ap(com.google.android.libraries.navigation.internal.aek.c.a.a_2 builder) {
        this.a = builder;
    }
}
