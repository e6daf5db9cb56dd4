/*
 * Turns a text style, labels and positioned side items into an ordered list of bg entries; bc
 * implements it.
 */
package com.google.android.libraries.navigation.internal.dp;

import android.content.res.Configuration;

import com.google.android.libraries.navigation.internal.aad.dy;

public interface ay {
    dy<com.google.android.libraries.navigation.internal.ael.bg> a(Configuration configuration, com.google.android.libraries.navigation.internal.qe.bb textStyle, dy<String> labels, dy<bb> sideItems, boolean skipLeadingEntry, boolean skipSpacer, boolean spacerAfterStartItems);
}
