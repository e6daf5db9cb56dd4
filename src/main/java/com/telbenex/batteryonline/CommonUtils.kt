package com.telbenex.batteryonline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batteryonline.common.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small helpers of the screens: the test time stamp, a click guard, list scrolling, toasts and
 * sharing.
 */
object CommonUtils {
    private const val MIN_CLICK_DELAY_TIME = 1000
    private var lastClickTime = 0L

    /**
     * The time stamp stored with each test, e.g. "2024-04-10 09:05:00"; ShareReportActivity parses
     * it back with the same pattern.
     */
    @get:JvmName("currentTimeFormatValue")
    val currentTimeFormat: String
        get() = getCurrentTimeFormat()

    @JvmStatic
    fun getCurrentTimeFormat(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * True when at least a second has passed since the last accepted click, so this one may act.
     */
    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val flag = now - lastClickTime >= MIN_CLICK_DELAY_TIME
        if (flag) lastClickTime = now
        return flag
    }

    /**
     * Scrolls so that position comes to the top: smoothly when it is on screen or below, through
     * smoothScrollToPosition when it lies above.
     */
    @JvmStatic
    fun smoothMoveToPosition(recyclerView: RecyclerView, position: Int) {
        val first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0) ?: return)
        val last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        if (position < first) {
            recyclerView.smoothScrollToPosition(position)
        } else if (position > last) {
            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            scroller.targetPosition = position
            recyclerView.layoutManager?.startSmoothScroll(scroller)
        } else {
            val top = recyclerView.getChildAt(position - first).top
            recyclerView.smoothScrollBy(0, top)
        }
    }

    @JvmStatic
    fun showToastShort(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = Utils.isNetConnection(context)

    /**
     * The clock time of a chart point: the test's start (epoch seconds) plus the point's time in
     * seconds, as "HH:mm:ss".
     */
    @JvmStatic
    fun getChargeTime(context: Context?, startSeconds: Int, time: Int): String =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date((startSeconds.toLong() + time) * 1000))

    /**
     * A duration in milliseconds as "HH:mm:ss".
     */
    @JvmStatic
    fun getStringTimeMs(ms: Long): String {
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * The battery system a quick-test result belongs to, judged from its measured voltage: "6V"
     * up to 8 V, "12V" up to 16 V, "24V" above; "" when the voltage is not a number. maxvoltage
     * is the tester's measured capacity value, which does not change the system.
     */
    @JvmStatic
    fun checkbattery(maxvoltage: String?, voltage: String?): String {
        val v = voltage?.trim()?.toFloatOrNull() ?: return ""
        return when {
            v <= 8f -> "6V"
            v <= 16f -> "12V"
            else -> "24V"
        }
    }

    @JvmStatic
    fun shareText(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun shareSingleImage(activity: Activity, bitmap: Bitmap) {
        val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "report", null)
            ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Shares a file of the app's storage through the app's FileProvider (res/xml/file_paths_share_img).
     */
    @JvmStatic
    fun shareFile(activity: Activity, path: String) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Whether the dotted server version is above the local one, compared part by part; a part
     * that is not a number counts as 0.
     */
    fun isNewerVersion(server: String?, local: String?): Boolean {
        val a = server.orEmpty().split(".").map { it.toIntOrNull() ?: 0 }
        val b = local.orEmpty().split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
