// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ol;

public interface at {
    void a(com.google.android.libraries.navigation.internal.om.l p0) throws android.os.RemoteException;
}
