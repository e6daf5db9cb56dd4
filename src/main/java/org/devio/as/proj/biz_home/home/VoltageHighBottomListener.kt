/*
 * Negative-click handler that dismisses the fragment's dialog and clears charList without sending
 * anything.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

class VoltageHighBottomListener(private val fragment: StartTestDeleteFragment) :
    ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss();
        fragment.charList?.clear()
    }
}
