// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ol;

public class w {
    public void a() throws android.os.RemoteException {}
    public void b() throws android.os.RemoteException {}
}
