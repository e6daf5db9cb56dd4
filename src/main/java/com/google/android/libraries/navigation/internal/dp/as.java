/*
 * A one-method callback taking a value; ap and ar implement it raw.
 */
package com.google.android.libraries.navigation.internal.dp;

interface as<T> {
    void a(T value);
}
