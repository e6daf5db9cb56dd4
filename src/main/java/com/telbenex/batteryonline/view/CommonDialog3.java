/*
 * Only swaps the layout. The covariant setters keep chained calls typed as CommonDialog3.
 */
package com.telbenex.batteryonline.view;

import android.content.Context;

import com.telbenex.batteryonline.R;

/**
 * CommonDialog on its own layout (dialog_view3): the question asked before a collection run is
 * sent again.
 */
public class CommonDialog3 extends CommonDialog {

    public CommonDialog3(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view3;
    }

    /**
     * Adds nothing; callers implement it like the base interface, and the base setter still takes
     * plain listeners.
     */
    public interface OnClickBottomListener extends CommonDialog.OnClickBottomListener {
    }

    public CommonDialog3 setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        super.setOnClickBottomListener(onClickBottomListener);
        return this;
    }

    /**
     * Overridden only to return CommonDialog3, so setTitle and setOnClickBottomListener can follow
     * in one chain.
     */
    @Override
    public CommonDialog3 setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public CommonDialog3 setTitle(String title) {
        super.setTitle(title);
        return this;
    }
}
