/*
 * Bottom-button listener for a ChargeDialog whose negative click runs no code at all.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

class CancelClickListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
    }
}
