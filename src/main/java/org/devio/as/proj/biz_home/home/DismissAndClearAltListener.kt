/*
 * Dismisses the fragment's dialog and empties its collected character list when the negative
 * button is clicked.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

internal class DismissAndClearAltListener(
    private val fragment: WaveformTestDeleteFragment
) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
