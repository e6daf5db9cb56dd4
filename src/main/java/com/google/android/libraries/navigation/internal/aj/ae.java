/*
 * Turns an optional d source into a map keyed by aen.u, so a consumer of the map never has to
 * handle the optional itself; ag calls this for its a().
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.kv;
import com.google.android.libraries.navigation.internal.ahg.a;
import com.google.android.libraries.navigation.internal.qa.d;

import java.util.Map;

public class ae {
    // A present source is keyed as the vector base; otherwise the map is empty.
    static Map<com.google.android.libraries.navigation.internal.aen.u, a<d>> a(ap<a<d>> optionalSource) {
        // a() is read only after c() has passed, matching the present case in the comment above.
        if (optionalSource.c()) {
            return eb.a(com.google.android.libraries.navigation.internal.aen.u.GMM_VECTOR_BASE, (a<d>) optionalSource.a());
        }
        // The double cast through a raw Map lets kv.b be returned under this method's key and
        // value types; the cast is unchecked.
        return (Map<com.google.android.libraries.navigation.internal.aen.u, a<d>>) (Map) kv.b;
    }
}
