/*
 * Records whether the BLE scan permissions were granted, storing true under "isopenble" only when
 * every requested permission was granted.
 */
package org.devio.`as`.proj.biz_home.home

import com.hjq.permissions.OnPermissionCallback
import org.devio.hi.library.util.DataStoreUtils

/**
 *设备搜索
 */
class BleScanPermissionCallback() : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            DataStoreUtils.putSyncData("isopenble",true)
        } else {
            DataStoreUtils.putSyncData("isopenble",false)
        }
    }

    /**
     * Any denial stores false, whether or not it is permanent.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        DataStoreUtils.putSyncData("isopenble",false)

    }
}
