/*
 * Negative-button handler that dismisses the activity's dialog and clears its charList, skipping
 * either one when it is null.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.view.ChargeDialog

internal class WaveformAcitivtyDismissClickListener2(private val activity: WaveformAcitivty) :
    ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        activity.dialog?.dismiss()
        activity.charList?.clear()
    }
}
