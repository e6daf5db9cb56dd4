/*
 * When the dialog's negative button is clicked, this clears charList, shows the dialog's progress
 * and starts the activity's timer. It then stores command "0802" and writes it to the device's
 * write characteristic.
 */
package com.telbenex.batteryonline.activitys

import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog

class ResetChargeClickListener(private val activity: ChargeAciticty) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        activity.charList?.clear()
        activity.dialog!!.setProgressVisable()
        activity.startTimer()
        ChargeAciticty.messageData = "0802"
        // Without deviceParams, the command is stored in messageData but nothing is written.
        if (ChargeAciticty.deviceParams != null) SendDataUtils.writeSendDataNew(
            ChargeAciticty.deviceParams!!.getmDevice(),
            ChargeAciticty.deviceParams!!.getmServiceUuid(),
            ChargeAciticty.deviceParams!!.getmWriteUUID(),
            ChargeAciticty.messageData!!,
            "",
            ChargeAciticty.actemp!!
        )
    }
}
