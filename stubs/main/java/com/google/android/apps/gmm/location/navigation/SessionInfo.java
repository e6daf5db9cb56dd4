// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class SessionInfo {
    public <R> R getSessionStartTime() { return null; }
    public void handle(com.google.android.libraries.navigation.internal.ug.a p0) { }
    public void handle(com.google.android.libraries.navigation.internal.ub.e p0) { }
    public void handle(com.google.android.libraries.navigation.internal.ub.d p0) { }
    public void handle(com.google.android.libraries.navigation.internal.ub.b p0) { }
    public void handle(com.google.android.libraries.navigation.internal.fi.b p0) { }
    public void handle(com.google.android.libraries.navigation.internal.br.o p0) { }
}
