/*
 * Holds a single g instance created when the class initializes.
 */
package com.google.android.libraries.navigation.internal.routing2;

public final class SharedInstances {
   public static final g instance = new g();
}
