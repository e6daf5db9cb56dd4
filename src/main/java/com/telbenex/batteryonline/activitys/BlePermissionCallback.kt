/*
 * Saves under the "isopenble" key whether a permission request fully succeeded: true only when all
 * requested permissions were granted, false for a partial grant or any denial.
 */
package com.telbenex.batteryonline.activitys

import com.hjq.permissions.OnPermissionCallback
import org.devio.hi.library.util.DataStoreUtils

class BlePermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            DataStoreUtils.putSyncData("isopenble", true)
        } else {
            DataStoreUtils.putSyncData("isopenble", false)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        DataStoreUtils.putSyncData("isopenble", false)
    }
}
