/*
 * Closes the fragment's charge dialog on its negative click and discards the bytes collected so
 * far.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.view.ChargeDialog

/**
 * ChargeDialog click listener for dismissing dialog
 */
class DismissClickListener(private val fragment: ChargeTestFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
