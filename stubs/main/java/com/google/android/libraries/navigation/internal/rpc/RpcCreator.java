// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rpc;

import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.ju.z;

public interface RpcCreator {
    <S extends cj> RpcChannel<S> createRpc(cj p0, z p1, com.google.android.libraries.navigation.internal.jm.b p2);
}
