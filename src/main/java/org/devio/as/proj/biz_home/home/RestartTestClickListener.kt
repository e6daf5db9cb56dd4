/*
 * Dialog listener that, on the negative click, dismisses the dialog, clears the character list and
 * restarts the shared timer2. When device parameters exist, it also writes the command "0701" to
 * the device's service and write UUIDs.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog

class RestartTestClickListener(private val fragment: StartTestDeleteBeifenFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
        StartTestDeleteBeifenFragment.timer2?.start()
        if (fragment.deviceParams != null) {
            // The command goes into the shared messageData before sending, so that field holds the
            // last command written.
            StartTestDeleteBeifenFragment.messageData = "0701"

            // The cast throws if the fragment does not implement WriteandNotifyCallBack.
            SendDataUtils.writeSendDataNew(
                fragment.deviceParams!!.getmDevice(),
                fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(),
                StartTestDeleteBeifenFragment.messageData, "", fragment as WriteandNotifyCallBack
            )
        }
    }
}
