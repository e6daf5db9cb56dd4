/*
 * On a negative-button click, closes the fragment's dialog and clears the character list it has
 * gathered.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

internal class DismissAndClearListener(
    private val fragment: WaveformTestDeleteFragment
) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
