/*
 * Builds a share dialog in code. show(activity, bitmap) stacks the row's screenshot, the text from
 * getShareText and two buttons. Each button dismisses the dialog and passes the picture or the
 * text to CommonUtils to share. getShareText turns status codes 1 to 6 into labels and joins the
 * result fields into labelled lines.
 */
package org.devio.`as`.proj.biz_home.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R

/**
 * Shares one quick-test result: shows the screenshot of its row and the result as text, and
 * hands either to the system share sheet.
 */
class ShareStandTestDialog(
    context: Context?,
    private val typename: String?,
    private val batteryname: String?,
    private val batterystand: String?,
    private val maxvoltage: String?,
    private val voltage: String?,
    private val batteryvalue: String?,
    private val insidernal_resist: String?,
    private val batterystatus: String?,
    private val baifenprogress: String?,
    private val type: String?,
    private val batterytips: String?,
    bitmap: Bitmap?
) : Dialog(context!!) {

    /** The result as text, in the lines ShareActivity uses for a quick test. */
    fun getShareText(): String {
        // A null or non-numeric batterystatus, or any code outside 1 to 6, leaves the status
        // line's value empty.
        val status = when (batterystatus?.toIntOrNull()) {
            1 -> context.getString(R.string.stand_test_battery_status_1)
            2 -> context.getString(R.string.stand_test_battery_status_2)
            3 -> context.getString(R.string.stand_test_battery_status_3)
            4 -> context.getString(R.string.stand_test_battery_status_4)
            5 -> context.getString(R.string.stand_test_battery_status_5)
            6 -> context.getString(R.string.stand_test_battery_status_6)
            else -> ""
        }
        // The first line is the bracketed quick-test label followed by the type, or by nothing
        // when type is null.
        val sb = StringBuilder("[" + context.getString(R.string.if_fast_test) + "] " + (type ?: ""))
        // The battery name line is left out when the name is null or empty.
        if (!batteryname.isNullOrEmpty()) sb.append("\n").append(batteryname)
        // Each line is label:value with a unit. For example, baifenprogress "85" gives ":85%",
        // voltage gets "V" and resistance gets "mΩ".
        sb.append("\n" + context.getString(R.string.stand_share_1) + ":" + (typename ?: "") + " " + batterystand + " " + batteryvalue)
            .append("\n" + context.getString(R.string.stand_share_2) + ":" + baifenprogress + "%")
            .append("\n" + batterystand + ":" + maxvoltage)
            .append("\n" + context.getString(R.string.stand_share_4) + ":" + voltage + "V")
            .append("\n" + context.getString(R.string.stand_share_5) + ":" + insidernal_resist + "mΩ")
            .append("\n" + context.getString(R.string.stand_share_7) + ":" + status)
        if (!batterytips.isNullOrEmpty()) sb.append("\n").append(batterytips)
        return sb.toString()
    }

    fun show(activity: Activity?, bitmap: Bitmap) {
        // Without an activity, this returns before building anything and the dialog stays hidden.
        if (activity == null) return
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val image = ImageView(context)
        // With full width and wrap height, adjustViewBounds keeps the screenshot's aspect ratio.
        image.adjustViewBounds = true
        image.setImageBitmap(bitmap)
        root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val text = TextView(context)
        text.text = getShareText()
        root.addView(text)
        val picture = Button(context)
        picture.setText(R.string.str_share_picture)
        // The dialog closes before the share sheet opens.
        picture.setOnClickListener {
            dismiss()
            CommonUtils.shareSingleImage(activity, bitmap)
        }
        root.addView(picture)
        val share = Button(context)
        share.setText(R.string.str_share_text)
        share.setOnClickListener {
            dismiss()
            // The text is rebuilt when tapped. All fields are vals, so it matches the text shown.
            CommonUtils.shareText(activity, getShareText())
        }
        root.addView(share)
        setContentView(root)
        // This is Dialog's own no-argument show(), not this two-argument overload.
        show()
    }
}
