/*
 * Handles a ChargeDialog's negative button by dismissing the activity's dialog and emptying
 * charList, skipping either one when it is null.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.view.ChargeDialog

internal class ChargeDialogDismissListener(private val acticity: StandTestActicity) :
    ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        if (acticity.dialog != null) {
            acticity.dialog!!.dismiss()
        }
        if (acticity.charList != null) {
            acticity.charList!!.clear()
        }
    }
}
