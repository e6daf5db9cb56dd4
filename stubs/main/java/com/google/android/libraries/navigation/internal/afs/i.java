// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afs;

public class i extends com.google.android.libraries.navigation.internal.afw.ap {
}
