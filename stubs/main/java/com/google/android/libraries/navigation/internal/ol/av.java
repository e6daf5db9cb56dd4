// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ol;

public class av {
    public void a(Object p0) throws android.os.RemoteException {}
}
