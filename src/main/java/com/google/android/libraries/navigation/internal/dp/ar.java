/*
 * Stores an Integer callback value into field f of the message held by the wrapped builder, and
 * sets bit 32 in b. It mirrors ap, which writes d under bit 8.
 */
package com.google.android.libraries.navigation.internal.dp;

public final class ar implements as {
    private com.google.android.libraries.navigation.internal.aek.c.a.a_2 a;

    @Override
    public final void a(Object value) {
        // Throws ClassCastException or NullPointerException when the value is not a non-null
        // Integer.
        int intValue = (Integer) value;
        com.google.android.libraries.navigation.internal.aek.c.a.a_2 builder = this.a;
        if (!builder.b_4.z()) {
            builder.p();
        }
        com.google.android.libraries.navigation.internal.aek.c.a message = (com.google.android.libraries.navigation.internal.aek.c.a) builder.b_4;
        // ORing in 32 keeps earlier bits: a b of 8, left by ap, becomes 40.
        message.b = 32 | message.b;
        message.f = intValue;
    }

    public ar(com.google.android.libraries.navigation.internal.aek.c.a.a_2 builder) {
        this.a = builder;
    }
}
