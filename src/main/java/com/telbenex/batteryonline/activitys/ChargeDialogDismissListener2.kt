/*
 * On a ChargeDialog's negative click, closes the activity's dialog and clears its charList; each
 * step is skipped when that field is null.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.view.ChargeDialog

internal class ChargeDialogDismissListener2(private val acticity: StandTestActicity) :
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
