/*
 * Dialog listener whose negative click does nothing and changes no state.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

class NoOpClickBottomListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {

    }

}
