/*
 * Closes the charge dialog and empties the activity's charList when the dialog's negative button
 * is clicked.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.view.ChargeDialog

class DismissChargeClickListener(private val activity: ChargeAciticty) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        activity.dialog?.dismiss()
        activity.charList?.clear()
    }
}
