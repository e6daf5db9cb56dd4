/*
 * Builds a bk message for a route callout: a content list of bg parts, made of an optional leading
 * spacer, a maneuver part with a trailing spacer and a text part, plus metadata carrying a route
 * value and the first CalloutConfig.d entry. The constructor fixes the text, route info and skip
 * flag; buildCalloutInfo reads three values from the request, decides which parts to add, and lets
 * appendSeparator add parts first. Before each direct field write, a builder is readied with p()
 * unless its b_4.z() is already true.
 */
package com.google.android.libraries.navigation.internal.callout;

import com.google.android.libraries.navigation.internal.aab.at;
import com.google.android.libraries.navigation.internal.ael.bg;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.afw.ap;
import com.google.android.libraries.navigation.internal.qg.q;

public class RouteCalloutInfoBuilder extends LicensePlateLabelProvider {
    private final String text;
    private final String secondaryText;
    private final boolean skipUnknownManeuver;
    private final com.google.android.libraries.navigation.internal.cu.bb routeInfo2;
    private final com.google.android.libraries.navigation.internal.iy.h formatter;

    protected RouteCalloutInfoBuilder(com.google.android.libraries.navigation.internal.cu.ap params,
                                      com.google.android.libraries.navigation.internal.cu.bb routeInfo, String text,
                                      String secondaryText, com.google.android.libraries.navigation.internal.iy.h formatter) {
        // Delegates with skipUnknownManeuver false, so an unknown maneuver never suppresses the
        // maneuver part.
        this(params, routeInfo, text, null, formatter, false);
    }

    protected RouteCalloutInfoBuilder(com.google.android.libraries.navigation.internal.cu.ap params,
                                      com.google.android.libraries.navigation.internal.cu.bb routeInfo, String text, String secondaryText,
                                      com.google.android.libraries.navigation.internal.iy.h formatter, boolean skipUnknownManeuver) {
        super(params, params.l().b());
        routeInfo2 = com.google.android.libraries.navigation.internal.aab.av.a(routeInfo);
        this.text = text;
        this.secondaryText = secondaryText;
        this.skipUnknownManeuver = skipUnknownManeuver;
        this.formatter = formatter;
    }

    /**
     * Returns the {@link bk} for the given parameters, or null when there is neither maneuver info nor text.
     */
    public bk buildCalloutInfo(CalloutRequest clientCalloutRequest, boolean testing) {
        com.google.android.libraries.navigation.internal.qe.bb successfulResponse = clientCalloutRequest.a(testing);
        com.google.android.libraries.navigation.internal.qe.bb requestString = clientCalloutRequest.b(testing);
        com.google.android.libraries.navigation.internal.qe.bb metrics = clientCalloutRequest.a(this.routeInfo2);
        bk.a builder = (bk.a) bk.a_7.o();

        // Either value being null yields an empty bk, not null; null is returned only by the
        // no-maneuver, no-text case below.
        if (successfulResponse == null || requestString == null) {
            return (bk) (ap) builder.n();
        }

        bg.a spacerBuilder;
        // One spacer serves as both the leading and the trailing spacer; its builder comes from
        // c_3 when at.d(text) is true, the case hasText treats as no text, and from b_4 otherwise.
        if (at.d(this.text)) {
            spacerBuilder = clientCalloutRequest.c_3.b();
        } else {
            spacerBuilder = clientCalloutRequest.b_4.b();
        }

        if (!spacerBuilder.b_4.z()) {
            spacerBuilder.p();
        }

        bg spacerMessage = (bg) spacerBuilder.b_4;
        // Marks field c as set with bit 1, then gives it a single space.
        spacerMessage.b |= 1;
        spacerMessage.c = " ";
        bg spacer = (bg) (ap) spacerBuilder.n();
        bh.a contentBuilder = successfulResponse.c();
        // Runs before any maneuver or text part is added, so whatever an override appends comes
        // first.
        this.appendSeparator(contentBuilder);

        boolean showManeuver;
        // Only the combination of skipUnknownManeuver and a MANEUVER_UNKNOWN route hides the
        // maneuver.
        if (this.skipUnknownManeuver && (this.routeInfo2.d == com.google.android.libraries.navigation.internal.abr.f.MANEUVER_UNKNOWN)) {
            showManeuver = false;
        } else {
            showManeuver = true;
        }

        boolean hasText = !at.d(this.text);
        at.d(this.secondaryText);
        if (!showManeuver && !hasText) {
            // Any separator already added to contentBuilder is dropped along with it.
            return null;
        }

        // A null metrics skips the maneuver part even when showManeuver is true; with text, the
        // content is then only the text part.
        if (showManeuver && metrics != null) {
            if (!hasText) {
                // The leading spacer is added only without text: maneuver alone gives spacer,
                // maneuver, spacer; with text it gives maneuver, spacer, text.
                contentBuilder.a(spacer);
            }

            bg.a maneuverBuilder = (bg.a) bg.a.o();
            int styleValue = metrics.a();
            if (!maneuverBuilder.b_4.z()) {
                maneuverBuilder.p();
            }

            bg maneuverMessage = (bg) maneuverBuilder.b_4;
            // Bit 2 marks d, which takes metrics.a().
            maneuverMessage.b |= 2;
            maneuverMessage.d = styleValue;
            contentBuilder.a((bg) (ap) maneuverBuilder.n()).a(spacer);
        }

        if (hasText) {
            com.google.android.libraries.navigation.internal.aab.av.a(this.text);
            bg.a textBuilder = requestString.b();
            String text = this.text;
            if (!textBuilder.b_4.z()) {
                textBuilder.p();
            }

            bg textMessage = (bg) textBuilder.b_4;
            text.getClass();
            textMessage.b |= 1;
            // The text part starts from requestString.b() and gets this.text in c, flagged by bit
            // 1.
            textMessage.c = text;
            contentBuilder.a(textBuilder);
        }

        if (!builder.b_4.z()) {
            builder.p();
        }

        bk calloutInfo = (bk) builder.b_4;
        bh content = (bh) (ap) contentBuilder.n();
        content.getClass();
        // Content goes into c_3 with bit 1 of b_5; the metadata later goes into e with bit 8.
        calloutInfo.c_3 = content;
        calloutInfo.b_5 |= 1;
        com.google.android.libraries.navigation.internal.ael.a.b metadataBuilder = (com.google.android.libraries.navigation.internal.ael.a.b) com.google.android.libraries.navigation.internal.ael.a.a_7.o();

        com.google.android.libraries.navigation.internal.ael.b routeValue = q.a(this.routeInfo2.c_3);
        if (!metadataBuilder.b_4.z()) {
            metadataBuilder.p();
        }

        com.google.android.libraries.navigation.internal.ael.a metadataMessage = (com.google.android.libraries.navigation.internal.ael.a) metadataBuilder.b_4;
        routeValue.getClass();
        metadataMessage.c = routeValue;
        metadataMessage.b |= 1;
        // Only entry 0 of CalloutConfig.d is read; its j becomes d with bit 2.
        com.google.android.libraries.navigation.internal.ael.a.a_2 firstEntry = CalloutConfig.d.get(0);
        if (!metadataBuilder.b_4.z()) {
            metadataBuilder.p();
        }

        com.google.android.libraries.navigation.internal.ael.a entryMessage = (com.google.android.libraries.navigation.internal.ael.a) metadataBuilder.b_4;
        entryMessage.d = firstEntry.j;
        entryMessage.b |= 2;
        if (!builder.b_4.z()) {
            builder.p();
        }

        bk calloutInfoMessage = (bk) builder.b_4;
        com.google.android.libraries.navigation.internal.ael.a metadata = (com.google.android.libraries.navigation.internal.ael.a) (ap) metadataBuilder.n();
        metadata.getClass();
        calloutInfoMessage.e = metadata;
        calloutInfoMessage.b_5 |= 8;
        return (bk) (ap) builder.n();
    }

    /**
     * Does nothing here; being non-final and package-private, it can be overridden in this package
     * to add parts ahead of the maneuver and text.
     */
    void appendSeparator(bh.a messageBuilder) {
    }
}
