// Stand-in for XXPermissions' OnPermissionCallback: the answer to a runtime-permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the requested permissions are granted; all tells whether every one is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were denied; never tells whether one was denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
