/*
 * Negative-click listener that deliberately does nothing when the button is pressed.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

class WaveformTestDeleteEmptyListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
    }
}
