// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class LocationEventHandler {
    public void onEvent(com.google.android.libraries.navigation.internal.br.h p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.a p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.k p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.al p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.ak p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.ai p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.d p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ep.r p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.ug.a p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.lm.a p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.br.e p0) { }
    public void onEvent(com.google.android.libraries.navigation.internal.cq.a p0) { }
}
