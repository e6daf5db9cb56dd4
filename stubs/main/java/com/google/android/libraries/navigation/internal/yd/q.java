// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.yd;

import com.google.android.libraries.navigation.internal.abe.bb;
import java.util.concurrent.Executor;

public class q {
    public Object a_6;

    public Store b() {
        return null;
    }

    public Listener c() {
        return null;
    }

    public Executor e() {
        return null;
    }

    public static class Store {
        public bb<Void> a(String token) {
            return null;
        }
    }

    public static class Listener {
        public void b() {
        }
    }
}
