/*
 * Adds two more buttons to the confirm dialog on its own layout. One listener of the wider
 * interface serves all four buttons. It is kept both in the base field, which drives the first two
 * buttons, and in listener2, which drives the extra two.
 */
package com.telbenex.batteryonline.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.telbenex.batteryonline.R;

/**
 * The share choice: positiveBn, positive2 and positive3 call onPositiveClick, onPositiveClick2
 * and onPositiveClick3, negtiveBn calls onNegtiveClick.
 */
public class CommonDialog2 extends CommonDialog {
    public Button positiveBn2, positiveBn3;

    public CommonDialog2(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view2;
    }

    public interface OnClickBottomListener extends CommonDialog.OnClickBottomListener {
        void onPositiveClick2();

        void onPositiveClick3();
    }

    private OnClickBottomListener listener2;

    public CommonDialog2 setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        super.setOnClickBottomListener(onClickBottomListener);
        // Both references point at the same object. A listener set through the base class's setter
        // leaves listener2 null, and the extra buttons then do nothing.
        listener2 = onClickBottomListener;
        return this;
    }

    @Override
    protected void initEvent() {
        // Base wiring comes first. By now onCreate has inflated dialog_view2, so the extra ids
        // resolve. positiveBn2 and positiveBn3 stay null until the first show().
        super.initEvent();
        positiveBn2 = (Button) findViewById(R.id.positive2);
        positiveBn3 = (Button) findViewById(R.id.positive3);
        positiveBn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onPositiveClick2();
                }
            }
        });
        positiveBn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onPositiveClick3();
                }
            }
        });
    }
}
