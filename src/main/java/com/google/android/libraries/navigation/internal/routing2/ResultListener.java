/*
 * Fixes the ahh.d interface's type argument to ut.b for this package.
 */
package com.google.android.libraries.navigation.internal.routing2;

public interface ResultListener extends com.google.android.libraries.navigation.internal.ahh.d<com.google.android.libraries.navigation.internal.ut.b> {
}
