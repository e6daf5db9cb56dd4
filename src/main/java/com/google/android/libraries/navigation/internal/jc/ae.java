/*
 * Holds one shared ab instance, the LOGGING supplier, in a static field.
 */
package com.google.android.libraries.navigation.internal.jc;

public final class ae {
    public static final ab a = new ab();
}
