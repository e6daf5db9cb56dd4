/*
 * Holds one shared ay instance, the NAVIGATION_SDK supplier, in a static field.
 */
package com.google.android.libraries.navigation.internal.jc;

public final class ax {
    public static final ay a = new ay();
}
