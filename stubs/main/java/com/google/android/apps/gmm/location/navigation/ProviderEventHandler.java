// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class ProviderEventHandler {
    public void onEvent(com.google.android.libraries.navigation.internal.br.o p0) { }
}
