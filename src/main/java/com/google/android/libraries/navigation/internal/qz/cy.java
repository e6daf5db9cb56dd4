/*
 * Runnable that calls a(false) on whatever ct.b returns for the ct it holds.
 */
package com.google.android.libraries.navigation.internal.qz;

final class cy implements Runnable {
    private final ct a;

    cy(ct owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        ct.b(this.a).a(false);
    }
}
