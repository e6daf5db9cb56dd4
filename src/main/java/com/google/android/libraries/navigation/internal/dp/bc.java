/*
 * Assembles the entries for one line. The order is an optional leading entry, then side icons
 * placed before the labels, then the labels, then side icons placed after them. A single spacer
 * entry is built once and reused between icons and text. Whether a START or END item goes before
 * or after the labels depends on y.a(configuration), and items with any other position are
 * dropped. The spacer icon comes from the bf held by the cd given at construction, fetched on
 * every call.
 */
package com.google.android.libraries.navigation.internal.dp;

import android.content.res.Configuration;

import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;

import java.util.Iterator;

public final class bc implements ay {
    /**
     * Read through a() each time the entry list is built.
     */
    private final cd<bf> a;

    @Override
    public final dy<com.google.android.libraries.navigation.internal.ael.bg> a(Configuration configuration, com.google.android.libraries.navigation.internal.qe.bb textStyle, dy<String> labels, dy<bb> sideItems, boolean skipLeadingEntry, boolean skipSpacer, boolean spacerAfterStartItems) {
        // Entry with a single space, placed next to the side item icons.
        com.google.android.libraries.navigation.internal.ael.bg.a spacerBuilder = (com.google.android.libraries.navigation.internal.ael.bg.a) com.google.android.libraries.navigation.internal.ael.bg.a.o();
        if (!spacerBuilder.b_4.z()) {
            spacerBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bg spacerText = (com.google.android.libraries.navigation.internal.ael.bg) spacerBuilder.b_4;
        spacerText.b |= 1;
        spacerText.c = " ";
        // The bf's b supplies the icon placed in the spacer.
        int spacerIcon = this.a.a().b.a();
        if (!spacerBuilder.b_4.z()) {
            spacerBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bg spacerIconEntry = (com.google.android.libraries.navigation.internal.ael.bg) spacerBuilder.b_4;
        spacerIconEntry.b |= 2;
        spacerIconEntry.d = spacerIcon;
        // Built once and added by reference at each spot where a spacer goes.
        com.google.android.libraries.navigation.internal.ael.bg spacer = (com.google.android.libraries.navigation.internal.ael.bg) spacerBuilder.n();
        ds entries = dy.g();
        // The leading entry carries only the style and h = true (bit 32), with no text.
        if (!skipLeadingEntry) {
            com.google.android.libraries.navigation.internal.ael.bg.a leadingBuilder = textStyle.b();
            if (!leadingBuilder.b_4.z()) {
                leadingBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ael.bg leadingEntry = (com.google.android.libraries.navigation.internal.ael.bg) leadingBuilder.b_4;
            leadingEntry.b |= 32;
            leadingEntry.h = true;
            entries.a((com.google.android.libraries.navigation.internal.ael.bg) leadingBuilder.n());
        }
        // Side items placed before the labels.
        Iterator<bb> leadingItems = sideItems.iterator();
        boolean hasLeadingItems = false;
        while (true) {
            int matches = 1;
            if (!leadingItems.hasNext()) {
                break;
            }
            bb item = leadingItems.next();
            // The item goes before the labels when it is START and y.a is false, or END and y.a is
            // true. The second loop takes the opposite cases, so each START or END item is placed
            // exactly once.
            if ((item.b() != com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_START || com.google.android.libraries.navigation.internal.kl.y.a(configuration)) && (item.b() != com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_END || !com.google.android.libraries.navigation.internal.kl.y.a(configuration))) {
                matches = 0;
            }
            if (matches != 0) {
                com.google.android.libraries.navigation.internal.ael.bg.a iconBuilder = (com.google.android.libraries.navigation.internal.ael.bg.a) com.google.android.libraries.navigation.internal.ael.bg.a.o();
                int icon = item.a().a();
                if (!iconBuilder.b_4.z()) {
                    iconBuilder.p();
                }
                com.google.android.libraries.navigation.internal.ael.bg iconEntry = (com.google.android.libraries.navigation.internal.ael.bg) iconBuilder.b_4;
                iconEntry.b |= 2;
                iconEntry.d = icon;
                // A leading icon is always followed by a spacer.
                entries.a(new com.google.android.libraries.navigation.internal.ael.bg[]{(com.google.android.libraries.navigation.internal.ael.bg) iconBuilder.n(), spacer});
                hasLeadingItems = true;
            }
        }
        // Adds a second spacer after the leading icons only when at least one was placed,
        // skipSpacer is false and spacerAfterStartItems is true.
        if (hasLeadingItems && !skipSpacer && spacerAfterStartItems) {
            entries.a(spacer);
        }
        ds labelEntries = dy.g();
        // Each label gets a fresh style builder, and h is false only for index 0. Labels are
        // gathered separately and then appended as one block.
        for (int index = 0; index < labels.size(); index++) {
            com.google.android.libraries.navigation.internal.ael.bg.a labelBuilder = textStyle.b();
            boolean notFirst = index != 0;
            if (!labelBuilder.b_4.z()) {
                labelBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ael.bg labelFlags = (com.google.android.libraries.navigation.internal.ael.bg) labelBuilder.b_4;
            labelFlags.b |= 32;
            labelFlags.h = notFirst;
            String label = labels.get(index);
            if (!labelBuilder.b_4.z()) {
                labelBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ael.bg labelText = (com.google.android.libraries.navigation.internal.ael.bg) labelBuilder.b_4;
            if (label != null) {
                labelText.b |= 1;
                labelText.c = label;
                labelEntries.a((com.google.android.libraries.navigation.internal.ael.bg) labelBuilder.n());
            } else {
                // A null label aborts the whole build; no partial list is returned.
                throw new NullPointerException();
            }
        }
        entries.a((dy) labelEntries.a());
        // Side items placed after the labels.
        Iterator<bb> trailingItems = sideItems.iterator();
        while (true) {
            int matches = 1;
            if (!trailingItems.hasNext()) {
                break;
            }
            bb item = trailingItems.next();
            // The mirror of the first loop's test. Example with y.a false, items [START icon 5,
            // END icon 7], labels ["A","B"], all flags false except spacerAfterStartItems: the
            // result is leading, 5, spacer, spacer, A, B, spacer, 7.
            if ((item.b() != com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_START || !com.google.android.libraries.navigation.internal.kl.y.a(configuration)) && (item.b() != com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_END || com.google.android.libraries.navigation.internal.kl.y.a(configuration))) {
                matches = 0;
            }
            if (matches != 0) {
                com.google.android.libraries.navigation.internal.ael.bg.a iconBuilder = (com.google.android.libraries.navigation.internal.ael.bg.a) com.google.android.libraries.navigation.internal.ael.bg.a.o();
                int icon = item.a().a();
                if (!iconBuilder.b_4.z()) {
                    iconBuilder.p();
                }
                com.google.android.libraries.navigation.internal.ael.bg iconEntry = (com.google.android.libraries.navigation.internal.ael.bg) iconBuilder.b_4;
                iconEntry.b |= 2;
                iconEntry.d = icon;
                // A trailing icon is always preceded by a spacer.
                entries.a(new com.google.android.libraries.navigation.internal.ael.bg[]{spacer, (com.google.android.libraries.navigation.internal.ael.bg) iconBuilder.n()});
            }
        }
        return (dy) entries.a();
    }

    /**
     * The constructor matches bd's factory signature.
     */
    public bc(cd<bf> resources) {
        this.a = resources;
    }
}
