/*
 * Handles the result of an XXPermissions request for the main activity. It clears the activity's
 * requesting flag, stores under "isopenble" whether every requested permission was granted, and
 * only on full grant moves on to the background permission request.
 */
package com.telbenex.batteryonline

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.devio.hi.library.util.DataStoreUtils

internal class OpenGpsPermissionCallback(private val activity: MainActivityNew) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            activity.isPermissionRequesting2 = false
            if (all) {
                activity.requestPerMisbackground()
                DataStoreUtils.putSyncData("isopenble", true)
            }else{
                DataStoreUtils.putSyncData("isopenble", false)
            }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        DataStoreUtils.putSyncData("isopenble", false)
        activity.isPermissionRequesting2=false
        // If the user chose never to be asked again, the permission settings page is opened and
        // dialog2 is closed.
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
            if (activity.dialog2 != null) {
                activity.dialog2!!.dismiss()
            }
    }
}
}
