/*
 * Caches the input views of a header row, namely two clearable edit fields, one formatting
 * auto-complete field and a test button. They are looked up once in the constructor and exposed
 * through getters, so an adapter can bind them and attach listeners. Unlike the swipeable holders,
 * it does not implement the swipe callback.
 */
package com.telbenex.batteryonline.model;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView;
import com.maning.library.MClearEditText;

public class QuickTestHeadRecycleViewHolder extends RecyclerView.ViewHolder {


    private MClearEditText etBatteryType;
    private FormatAutoCompleteTextView etBatteryStand;
    private MClearEditText etShuzi;

    public MClearEditText getEtBatteryType() {
        return etBatteryType;
    }

    public FormatAutoCompleteTextView getEtBatteryStand() {
        return etBatteryStand;
    }

    public MClearEditText getEtShuzi() {
        return etShuzi;
    }

    public Button getBtnTest() {
        return btnTest;
    }


    private Button btnTest;

    /**
     * A field stays null if the inflated header layout lacks its id.
     */
    public QuickTestHeadRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
        etBatteryType = itemView.findViewById(R.id.edit_battery_type);
        etBatteryStand = itemView.findViewById(R.id.edit_battery_stand);
        etShuzi = itemView.findViewById(R.id.edit_shuzi);
        btnTest = itemView.findViewById(R.id.btn_quick_test);

    }
}
