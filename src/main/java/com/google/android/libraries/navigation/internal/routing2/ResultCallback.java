/*
 * Fixes the ahh.a interface's type argument to ut.b for this package.
 */
package com.google.android.libraries.navigation.internal.routing2;

public interface ResultCallback extends com.google.android.libraries.navigation.internal.ahh.a<com.google.android.libraries.navigation.internal.ut.b> {
}
