package com.telbenex.batteryonline.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TextView;

import com.telbenex.batteryonline.R;

/**
 * The loading dialog that GlobalDialogManager and GlobalDialogManager2 hand out: a progress
 * circle over a hint text. Screens pass the framework FragmentManager, so this is a framework
 * DialogFragment.
 */
public class LoadingDialog extends DialogFragment {
    private String hintMsg;
    private boolean onTouchOutside = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.setContentView(R.layout.layout_content_loading_view);
        dialog.setCanceledOnTouchOutside(onTouchOutside);
        TextView hint = (TextView) dialog.findViewById(R.id.tv_loading_dialog_hint);
        hint.setText(hintMsg);
        return dialog;
    }

    /**
     * A new dialog with this one's hint and touch setting.
     */
    LoadingDialog renew() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.hintMsg = hintMsg;
        dialog.onTouchOutside = onTouchOutside;
        return dialog;
    }

    public void setHintMsg(String hintMsg) {
        this.hintMsg = hintMsg;
        if (getDialog() != null) {
            ((TextView) getDialog().findViewById(R.id.tv_loading_dialog_hint)).setText(hintMsg);
        }
    }

    public void setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(onTouchOutside);
        }
    }
}
