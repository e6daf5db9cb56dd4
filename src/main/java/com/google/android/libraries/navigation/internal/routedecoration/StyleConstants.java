/*
 * Declares an empty final class that has no members or constants.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

public final class StyleConstants {
}
