/*
 * Holds one shared be instance, the OMNI_MAPS supplier, in a static field.
 */
package com.google.android.libraries.navigation.internal.jc;

public final class bd {
    public static final be a = new be();
}
