package com.telbenex.batteryonline.callback;

import com.maning.library.MClearEditText;
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView;

/**
 * The header row of the quick-test list: its two pickers and its test button.
 */
public interface OnQuickFirstItemClickListener {

    void onSelectBatteryType();

    void onSelectBatteryStand(boolean isMotobattery);

    /** The entered type, standard and value, with the fields they came from (to shake an empty one). */
    void onTest(String batterytype, String batterystand, String value,
                MClearEditText etBatteryType, FormatAutoCompleteTextView etBatteryStand, MClearEditText etShuzi);
}
