/*
 * Handles the dialog's negative button by dismissing the fragment's dialog, if any, and emptying
 * charList so runChargeCheck next sees an empty list.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

class ClearCharListNegativeClickListener(private val fragment: StandTestDeleteFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        if (fragment.dialog != null) {
            fragment.dialog!!.dismiss()
        }
        if (fragment.charList != null) {
            fragment.charList!!.clear()
        }
    }
}
