/*
 * Assembles a fixed, ordered list of callout elements and hands every placement request to a
 * placer together with that list. The two public factories create fresh element objects from a
 * Rect, a params object and route info, then pass them to a private method that chains them into
 * one m; the search-result variant uses a different set and order of elements. Instances keep only
 * three final references set at construction, and a forwards each call to the placer with them.
 */
package com.google.android.libraries.navigation.internal.callout;

import android.graphics.Rect;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.qe.n;
import com.google.android.libraries.navigation.internal.ry.m;
import com.google.android.libraries.navigation.internal.ry.o;
import com.google.android.libraries.navigation.internal.ry.q;
import com.google.android.libraries.navigation.internal.ry.t;
import com.google.android.libraries.navigation.internal.ry.u;
import com.google.android.libraries.navigation.internal.ry.w;
import com.google.android.libraries.navigation.internal.ry.x;

public final class CalloutRenderer implements com.google.android.libraries.navigation.internal.ry.l {

    /**
     * Built once per renderer and passed unchanged to the placer on every call.
     */
    private final m layers;

    private final com.google.android.libraries.navigation.internal.cu.bb routeInfo;

    /**
     * Each factory creates a new one, so renderers never share a placer.
     */
    private final com.google.android.libraries.navigation.internal.ry.ac placer;

    public static CalloutRenderer create(Rect rect, com.google.android.libraries.navigation.internal.cu.ap params, com.google.android.libraries.navigation.internal.cu.bb routeInfo) {
        // params.i_2 goes to w twice, once as is and once through dy.a, with both trailing floats
        // 0.0f; ViewportLayer and ScreenLayer take dy results from params.q() and params.h.
        return build(routeInfo, new com.google.android.libraries.navigation.internal.ry.ac(), new t(), new x(), new CalloutElements.IconLayer(params, routeInfo), new CalloutElements.ViewportLayer(rect, dy.a(params.q())), new CalloutElements.ScreenLayer(dy.b(params.h), routeInfo), new q(), new w(params.i_2, dy.a(params.i_2), 0.0f, 0.0f), new CalloutElements.TextLayer(routeInfo, params.i_2), new u());
    }

    /** When {@code omitHeader} is set, no search header element is added. */
    public static CalloutRenderer createForSearchResult(Rect rect, com.google.android.libraries.navigation.internal.cu.ap params, com.google.android.libraries.navigation.internal.cu.bb routeInfo, boolean omitHeader) {
        // A true omitHeader passes null for the header, which buildForSearchResult then skips;
        // unlike create, no x element or IconLayer is made, and the list starts with a p built
        // from NAVIGATION_SEARCH_RESULT.
        return buildForSearchResult(routeInfo, new com.google.android.libraries.navigation.internal.ry.ac(), new com.google.android.libraries.navigation.internal.ry.p(com.google.android.libraries.navigation.internal.ry.ab.NAVIGATION_SEARCH_RESULT), omitHeader ? null : new SearchHeaderElement(), new t(), new CalloutElements.ViewportLayer(rect, dy.a(params.q())), new CalloutElements.ScreenLayer(dy.b(params.h), routeInfo), new w(params.i_2, dy.a(params.i_2), 0.0f, 0.0f), new CalloutElements.TextLayer(routeInfo, params.i_2), new q(), new u());
    }

    private static CalloutRenderer build(com.google.android.libraries.navigation.internal.cu.bb routeInfo, com.google.android.libraries.navigation.internal.ry.ac placer, t tElement, x xElement, CalloutElements.IconLayer iconLayer, CalloutElements.ViewportLayer viewportLayer, CalloutElements.ScreenLayer screenLayer, q qElement, w wElement, CalloutElements.TextLayer textLayer, u uElement) {
        // Elements reach the builder in exactly this chain order with the integer and float
        // arguments shown; only uElement goes through b instead of a, and the closing a() yields
        // the m kept as layers.
        return new CalloutRenderer(routeInfo, placer, new com.google.android.libraries.navigation.internal.ry.ad().a(tElement).a(0, xElement, 0.5f).a(0, iconLayer, 0.5f).a(viewportLayer).a(screenLayer).a(500, qElement)
                .a(500, wElement).a(10, textLayer).b(1, uElement).a());
    }

    private static CalloutRenderer buildForSearchResult(com.google.android.libraries.navigation.internal.cu.bb routeInfo, com.google.android.libraries.navigation.internal.ry.ac placer, com.google.android.libraries.navigation.internal.ry.p pElement, SearchHeaderElement searchHeaderElement, t tElement, CalloutElements.ViewportLayer viewportLayer, CalloutElements.ScreenLayer screenLayer, w wElement, CalloutElements.TextLayer textLayer, q qElement, u uElement) {
        com.google.android.libraries.navigation.internal.ry.ad builder = new com.google.android.libraries.navigation.internal.ry.ad().a(pElement);

        if (searchHeaderElement != null) {
            builder.a(searchHeaderElement);
        }

        // Compared with build, screenLayer gets 100 here, and qElement comes after textLayer with
        // 10 rather than 500.
        builder.a(tElement).a(viewportLayer).a(100, screenLayer).a(500, wElement)
                .a(10, textLayer).a(10, qElement).b(1, uElement);
        return new CalloutRenderer(routeInfo, placer, builder.a());
    }

    private CalloutRenderer(com.google.android.libraries.navigation.internal.cu.bb routeInfo, com.google.android.libraries.navigation.internal.ry.ac placer, m layers) {
        this.routeInfo = routeInfo;
        this.placer = placer;
        this.layers = layers;
    }

    @Override
    public final boolean a(n request, com.google.android.libraries.navigation.internal.ry.n target, o listener) {
        // Returns the placer's result as is; routeInfo.c_3 is read on each call, so it reflects
        // that field's value at call time.
        return this.placer.a(request, target, this.layers, this.routeInfo.c_3, listener);
    }
}
