/*
 * Reuses the base dialog's views, events and refresh logic with its own layout. The overrides
 * change only return types, so chained calls stay on this class.
 */
package com.telbenex.batteryonline.view;

import android.content.Context;

import com.telbenex.batteryonline.R;

/**
 * CommonDialog on the material layout (dialog_material_view): the "Bluetooth or location is
 * off, open the settings" prompts.
 */
public class CommonMaterialDialog extends CommonDialog {

    public CommonMaterialDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_material_view;
    }

    public interface OnClickBottomListener extends CommonDialog.OnClickBottomListener {
    }

    /**
     * An overload, not an override: a listener typed as the base interface goes to the base
     * setter, which returns CommonDialog.
     */
    public CommonMaterialDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        super.setOnClickBottomListener(onClickBottomListener);
        return this;
    }

    @Override
    public CommonMaterialDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public CommonMaterialDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    /**
     * With true, the negative button and divider are hidden at the next show.
     */
    @Override
    public CommonMaterialDialog setSingle(boolean single) {
        super.setSingle(single);
        return this;
    }
}
