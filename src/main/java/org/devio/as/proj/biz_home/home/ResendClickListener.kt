/*
 * Negative-click handler that dismisses the fragment's dialog and discards the collected charList.
 * When deviceParams is set, it writes "0701" through SendDataUtils and starts the shared timer2.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog

class ResendClickListener(private val fragment: StartTestDeleteFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss();
        fragment.charList?.clear();
        // Without deviceParams nothing is written and timer2 is not started.
        if (fragment.deviceParams != null) {
            StartTestDeleteFragment.messageData = "0701"
            SendDataUtils.writeSendDataNew(
                fragment.deviceParams!!.getmDevice(),
                fragment.deviceParams!!.getmServiceUuid(),
                fragment.deviceParams!!.getmWriteUUID(),
                StartTestDeleteFragment.messageData,
                "",
                fragment
            );
            StartTestDeleteFragment.timer2?.start()
        }
    }
}
