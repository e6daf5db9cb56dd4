/*
 * Handles the stop action from the charge dialog. It closes the dialog, clears charList and starts
 * timer3. It then swaps any IOSLoad indicator for a progress dialog the user cannot cancel, and
 * sets iscanclick to false. Finally it writes command "0801" to the device and clears clickTest.
 */
package com.telbenex.batteryonline.activitys

import android.app.ProgressDialog
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad

class StopChargeClickListener(private val activity: ChargeAciticty) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        activity.dialog?.dismiss()
        activity.charList?.clear()
        ChargeAciticty.timer3?.start()
        // Any IOSLoad indicator is closed before the blocking progress dialog appears.
        IOSLoad.cancelDialog()
        activity.progressDialog = ProgressDialog(activity)
        activity.progressDialog!!.setMessage(activity.getString(R.string.charge_text_1))
        activity.progressDialog!!.setCancelable(false)
        activity.progressDialog!!.show()
        ChargeAciticty.iscanclick = false
        ChargeAciticty.messageData = "0801"
        // The command is sent only when deviceParams exists, but messageData is set either way.
        if (ChargeAciticty.deviceParams != null) SendDataUtils.writeSendDataNew(
            ChargeAciticty.deviceParams!!.getmDevice(),
            ChargeAciticty.deviceParams!!.getmServiceUuid(),
            ChargeAciticty.deviceParams!!.getmWriteUUID(),
            ChargeAciticty.messageData!!,
            "",
            ChargeAciticty.actemp!!
        )
        // clickTest is cleared whether or not the command was written.
        ChargeAciticty.clickTest = false
    }
}
