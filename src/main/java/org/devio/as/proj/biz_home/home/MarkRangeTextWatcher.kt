/*
 * Watches an EditText and resets it to NewBatteryActivity.MAX_MARK whenever the typed mark is
 * higher; a limit of -1 turns the check off. afterTextChanged checks every edit, while
 * onTextChanged acts only on changes that start after the first two characters.
 */
package org.devio.`as`.proj.biz_home.home

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.telbenex.batteryonline.activitys.NewBatteryActivity

class MarkRangeTextWatcher(private val et: EditText) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        if ("".equals(s)) {
            return
        }

        if (NewBatteryActivity.MIN_MARK != -1 && NewBatteryActivity.MAX_MARK != -1) {
            // Text that is not a number keeps MIN_MARK as the value; a positive number too large
            // for Int counts as above MAX_MARK.
            var markValue = NewBatteryActivity.MIN_MARK
            try {
                markValue = s.toString().toInt()
            } catch (e: NumberFormatException) {
                // 处理字符串转整数失败的异常
                if (s.toString().toBigIntegerOrNull()?.signum() == 1) markValue = Int.MAX_VALUE
            }

            // With MAX_MARK 100, typing 150 resets the field to "100"; setText fires this watcher
            // again, but the value no longer exceeds the limit, so the loop stops.
            if (markValue > NewBatteryActivity.MAX_MARK) {
                et.setText(NewBatteryActivity.MAX_MARK.toString())
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // start is the index where the change begins, so typing the first two characters is not
        // checked here.
        if (start > 1) {
            if (NewBatteryActivity.MIN_MARK != -1 && NewBatteryActivity.MAX_MARK != -1) {
                // Non-numeric text ends the check.
                val markValue = s.toString().toIntOrNull() ?: return
                if (markValue > NewBatteryActivity.MAX_MARK) {
                    val mark = NewBatteryActivity.MAX_MARK.toString()
                    et.setText(mark)
                }
                if (markValue < NewBatteryActivity.MIN_MARK) {
                    val mark = NewBatteryActivity.MIN_MARK.toString()
                }
            }
        }
    }
}
