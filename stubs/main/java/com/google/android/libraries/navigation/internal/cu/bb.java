// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class bb extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public com.google.android.libraries.navigation.internal.adu.a.a_2 D;
    public Object F;
    public boolean L;
    public com.google.android.libraries.navigation.internal.aad.dy<ad> M;
    public bb O;
    public bb P;
    public com.google.android.libraries.navigation.internal.aew.ca a;
    public be b_4;
    public Object c_3;
    public Object d;
    public int i;
    public Object j;
    public int k;
    public String q;
    public Cue w;
    public Cue x_2;
    // the entrance and exit name cues w and x_2, as RouteLayerController reads them
    public static class Cue {
        public Text a;
        public static class Text {
            public String d;
        }
    }
    public <R> R b() { return null; }
    public boolean g() { return false; }
    public boolean h() { return false; }
    public int n;
}
