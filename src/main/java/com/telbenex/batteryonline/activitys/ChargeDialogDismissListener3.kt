/*
 * Negative-click handler for ChargeDialog that dismisses acticity.dialog and clears
 * acticity.charList, doing nothing for whichever is null.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.view.ChargeDialog

internal class ChargeDialogDismissListener3(private val acticity: StandTestActicity) :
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
