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
    private LoadingDialog mLoadingDialog = new LoadingDialog();
    private boolean used;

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

    /**
     * Shows the loading dialog unless it is up already. The transaction runs at once, so that a
     * dismiss() or show() right after it sees the dialog's real state.
     */
    public void show(FragmentManager fm) {
        if (fm != null && !mLoadingDialog.isAdded()) {
            // A dismissed DialogFragment still gets its dialog's late onDismiss, which would
            // remove it again: each showing takes a new one with the same hint.
            if (used) {
                mLoadingDialog = mLoadingDialog.renew();
            }
            used = true;
            mLoadingDialog.show(fm, getClass().getSimpleName());
            fm.executePendingTransactions();
        }
    }

    public void dismiss() {
        if (mLoadingDialog.isAdded()) {
            FragmentManager fm = mLoadingDialog.getFragmentManager();
            mLoadingDialog.dismissAllowingStateLoss();
            fm.executePendingTransactions();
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
