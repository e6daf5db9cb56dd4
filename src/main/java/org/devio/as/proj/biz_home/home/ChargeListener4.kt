/*
 * Dialog listener whose negative click dismisses the fragment's dialog and empties its collected
 * character list.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

class ChargeListener4(private val fragment: StartTestDeleteBeifenFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
