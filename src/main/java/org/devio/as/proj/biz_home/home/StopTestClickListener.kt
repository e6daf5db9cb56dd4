/*
 * Ends a test from the dialog: dismisses it, clears collected bytes, starts timer3, cancels the
 * loading dialog, writes command "0801" and clears clickTest.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad

class StopTestClickListener(private val fragment: ChargeTestFragment): ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
        ChargeTestFragment.timer3?.start()
        IOSLoad.cancelDialog()
        // messageData lives on the companion, so every instance shares it; the !! below depends on
        // this assignment.
        ChargeTestFragment.messageData = "0801"
        fragment.deviceParams?.let{
            SendDataUtils.writeSendDataNew(it.getmDevice(), it.getmServiceUuid(), it.getmWriteUUID(),
                ChargeTestFragment.messageData!!, "", fragment)
        }
        ChargeTestFragment.clickTest = false
    }

}
