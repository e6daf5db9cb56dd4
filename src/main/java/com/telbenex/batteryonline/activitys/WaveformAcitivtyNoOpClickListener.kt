/*
 * Negative-button handler for a ChargeDialog that does nothing when clicked.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.view.ChargeDialog

internal class WaveformAcitivtyNoOpClickListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {}
}
