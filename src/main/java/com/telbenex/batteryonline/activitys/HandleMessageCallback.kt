/*
 * Compares the server's newver against the stored MCUNAME value, which defaults to mcanme2, using
 * only their first three digits. If the server's is larger, it sends 95, fills strArray and sends
 * message 2 with the new version; otherwise it sends 96. A non-100 code, an empty version, a
 * missing body, a failure or any exception sends nothing at all.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class HandleMessageCallback(
    val mcanme2: String,
    val handler: Handler,
    val activity: SetingActivity
): HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData!=null) {
            if (response.code == 100) {
                try {
                    if (response.data?.newver != null && !response.data?.newver.equals("")) {
                        // For example, " 1.2.3 " becomes "123" and then 123, and "1.10.2" becomes
                        // "1102" cut to 110. take(3) never throws on short input.
                        val newver = response.data?.newver?.trim()?.replace(".", "")?.take(3)?.toInt()

                        // substring(0, 3) throws when fewer than three digits remain. For example,
                        // "1.2" gives "12", and the exception is swallowed, so no message is sent.
                        val canlytemp = DataStoreUtils.getSyncData<String>(SetingActivity.Companion.MCUNAME, mcanme2)
                            .trim().replace(".", "").substring(0, 3).toInt()
                        if (newver!! > canlytemp) {
                            handler.sendEmptyMessage(95)
                            activity.strArray[0] = response.data?.newver
                            activity.strArray[1] = response.data?.url
                            activity.strArray[3] = response.data?.md5
                            val message = handler.obtainMessage()
                            message.what = 2
                            message.obj = activity.strArray[0]
                            handler.sendMessage(message)
                        } else {
                            handler.sendEmptyMessage(96)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A failure sends no message and leaves the dialog as it is.
     */
    override fun onFailed(throwable: Throwable) {

    }
}
