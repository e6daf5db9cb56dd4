/*
 * Keeps an EditText's number from going above NewBatteryActivity.MAX_MARK, acting only when both
 * MIN_MARK and MAX_MARK differ from -1. onTextChanged and afterTextChanged both overwrite the
 * field with MAX_MARK when the parsed value is larger.
 */
package com.telbenex.batteryonline.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class RegionTextWatcher(private val et: EditText) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (start > 1) {
            if (NewBatteryActivity.MIN_MARK != -1 && NewBatteryActivity.MAX_MARK != -1) {
                // Non-numeric text, such as a lone minus sign, returns without changes.
                val revoltageVlue = charSequence.toString().toIntOrNull() ?: return
                if (revoltageVlue > NewBatteryActivity.MAX_MARK) {
                    // setText re-enters the watcher, but the new text equals MAX_MARK and is not
                    // larger, so the recursion stops after one pass.
                    et.setText(NewBatteryActivity.MAX_MARK.toString())
                }
                if (revoltageVlue < NewBatteryActivity.MIN_MARK) {
                    NewBatteryActivity.MIN_MARK.toString()
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        if ("" != editable.toString() && NewBatteryActivity.MIN_MARK != -1 && NewBatteryActivity.MAX_MARK != -1) {
            var revoltageVlue = 0
            revoltageVlue = try {
                editable.toString().toInt()
            } catch (e: NumberFormatException) {
                // Unparsable text counts as MIN_MARK; a positive number too large for Int counts as above MAX_MARK.
                if (editable.toString().toBigIntegerOrNull()?.signum() == 1) Int.MAX_VALUE else NewBatteryActivity.MIN_MARK
            }
            if (revoltageVlue > NewBatteryActivity.MAX_MARK) {
                // For example, with MAX_MARK 100 the input "150" becomes "100"; "99999999999" is
                // treated as Int.MAX_VALUE and also becomes "100".
                et.setText(NewBatteryActivity.MAX_MARK.toString())
            }
            if (revoltageVlue > NewBatteryActivity.MIN_MARK) {
            }
        }
    }
}
