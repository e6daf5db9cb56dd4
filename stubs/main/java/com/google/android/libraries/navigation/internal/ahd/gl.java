// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class gl {
    public static class a {
        public Object d;
        public com.google.android.libraries.navigation.internal.ahe.f.d f;
        public String l;
        public String n;
        public static enum a_2 {
            INCIDENT_JAM, INCIDENT_OTHER;
            public static <R> R a(Object p0) { return null; }
        }
    }
}
