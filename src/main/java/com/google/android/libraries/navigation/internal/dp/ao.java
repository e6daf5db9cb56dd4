/*
 * Writes a single integer into an attributes message builder, serving as one of the ordered
 * consumers that am fills.
 */
package com.google.android.libraries.navigation.internal.dp;

public final class ao implements as {
    private  com.google.android.libraries.navigation.internal.aek.c.a.a_2 a;

    // Sets the integer field e of the built message and marks it present.
    @Override
    public final void a(Object value) {
        // Casting Object to int fails with ClassCastException for a non-Integer and
        // NullPointerException for null.
        int i = (int) value;
        if (!a.b_4.z()) {
            a.p();
        }
        com.google.android.libraries.navigation.internal.aek.c.a attributesApb =
                (com.google.android.libraries.navigation.internal.aek.c.a) a.b_4;
        attributesApb.b |= 0x10;
        attributesApb.e = i;
    }

    public ao(com.google.android.libraries.navigation.internal.aek.c.a.a_2 builder) {
        this.a = builder;
    }
}
