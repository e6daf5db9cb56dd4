/*
 * Handles the result of a permission request started by the activity. Both outcomes clear
 * isPermissionRequesting and store under isopenble whether every requested permission was granted.
 * When all are granted and background location is granted too on API 26 or later, it starts
 * BluetoothMonitorService as a foreground service. On denial it starts a new shared
 * MyCounter(2000, 100). If the denial is permanent, it also opens the permission settings page.
 */
package com.telbenex.batteryonline

import android.content.Intent
import android.os.Build

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.telbenex.batteryonline.service.BluetoothMonitorService

import org.devio.hi.library.util.DataStoreUtils

internal class OpenBleScanPermissionCallback(val activity: MainActivityNew) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

        activity.isPermissionRequesting = false
        if (all) {
            // The SDK check is needed because startForegroundService exists only from API 26.
            if (XXPermissions.isGranted(activity, arrayOf(Permission.ACCESS_BACKGROUND_LOCATION)) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {

                val intent = Intent(
                    activity,
                    BluetoothMonitorService::class.java
                )
                activity.startForegroundService(intent)

            }
            DataStoreUtils.putSyncData("isopenble", true)
        } else {
            DataStoreUtils.putSyncData("isopenble", false)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.isPermissionRequesting = false

        DataStoreUtils.putSyncData("isopenble", false)

        MainActivityNew.timer = MainActivityNew.MyCounter(2000, 100)
        MainActivityNew.timer!!.start()

        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

}
