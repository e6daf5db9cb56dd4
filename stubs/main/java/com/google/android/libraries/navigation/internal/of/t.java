// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.of;

import android.os.IInterface;

public interface t extends IInterface {
}
