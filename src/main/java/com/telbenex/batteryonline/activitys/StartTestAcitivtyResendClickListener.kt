/*
 * Negative-button handler that dismisses the dialog and clears charList. Only when deviceParams is
 * set, it then writes a fixed command through SendDataUtils and starts timer2.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog

internal class StartTestAcitivtyResendClickListener(private val activity: StartTestAcitivty) :
    ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        activity.dialog?.dismiss()
        activity.charList?.clear()
        if (StartTestAcitivty.deviceParams != null) {
            // The command goes into the static messageData first because that field is what the
            // write sends, with the activity as its callback.
            StartTestAcitivty.messageData = "0701"
            SendDataUtils.writeSendDataNew(
                StartTestAcitivty.deviceParams!!.getmDevice(), StartTestAcitivty.deviceParams!!.getmServiceUuid(),
                StartTestAcitivty.deviceParams!!.getmWriteUUID(),
                StartTestAcitivty.messageData, "", StartTestAcitivty.actemp!! as WriteandNotifyCallBack
            )
            StartTestAcitivty.timer2?.start()
        }
    }
}
