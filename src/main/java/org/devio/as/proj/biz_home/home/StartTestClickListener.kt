/*
 * On the dialog's negative click, clears collected bytes, shows progress, starts the fragment's
 * timer and writes command "0802" to the device.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog

class StartTestClickListener(private val fragment: ChargeTestFragment): ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.charList?.clear()
        fragment.dialog!!.setProgressVisable()
        fragment.startTimer()
        ChargeTestFragment.messageData = "0802"
        // With null deviceParams nothing is sent, though the timer is already running.
        fragment.deviceParams?.let{
            SendDataUtils.writeSendDataNew(it.getmDevice(), it.getmServiceUuid(), it.getmWriteUUID(),
                ChargeTestFragment.messageData!!, "", fragment)
        }
    }

}
