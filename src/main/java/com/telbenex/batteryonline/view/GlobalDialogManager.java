package com.telbenex.batteryonline.view;

import android.app.Activity;
import android.app.FragmentManager;

import com.telbenex.batteryonline.R;

/**
 * Holds the one loading dialog that the test screens show while they wait for the tester.
 * GlobalDialogManager2 is a second, independent one.
 */
public class GlobalDialogManager {
    private static GlobalDialogManager instance;
    private final LoadingDialog mLoadingDialog = new LoadingDialog();

    protected GlobalDialogManager() {
    }

    public static synchronized GlobalDialogManager getInstance() {
        if (instance == null) {
            instance = new GlobalDialogManager();
        }
        return instance;
    }

    public LoadingDialog getmLoadingDialog() {
        return mLoadingDialog;
    }

    public void show(FragmentManager fm) {
        if (fm != null && !mLoadingDialog.isAdded()) {
            mLoadingDialog.show(fm, getClass().getSimpleName());
        }
    }

    public void dismiss() {
        if (mLoadingDialog.isAdded()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The hint that the tester's firmware should be updated.
     */
    public void showupdatedialog(Activity activity) {
        final ChargeDialog dialog = new ChargeDialog(activity);
        dialog.setTitle(activity.getString(R.string.charge_title))
                .setMessage(activity.getString(R.string.please_auto_update))
                .setOnClickBottomListener(new ChargeDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
