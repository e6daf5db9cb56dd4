/*
 * A reusable dialog whose content is set through chained setters before show(). The setters only
 * keep values in fields, and refreshView copies them onto the views, which exist only after
 * onCreate has inflated the layout. Subclasses swap the layout through getLayoutId and may add
 * buttons by overriding initEvent, as long as the layout keeps the ids initView looks up. Clicks
 * reach whichever listener is set at click time, so the listener may be set before or after
 * show().
 */
package com.telbenex.batteryonline.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbenex.batteryonline.R;

/**
 * Confirm dialog: title, message, a progress bar and two buttons. positiveBn calls
 * onPositiveClick and negtiveBn onNegtiveClick; setSingle(true) leaves only positiveBn.
 */
public class CommonDialog extends Dialog {
    public Button negtiveBn;
    public Button positiveBn;
    public TextView titleTv;
    public TextView messageTv;
    private View columnLineView;
    public ProgressBar progressBar;
    private String message;
    private String title;
    /**
     * False by default, so both buttons and the divider show unless setSingle(true) is called
     * before show().
     */
    private boolean isSingle = false;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * The layout inflated in onCreate; it holds the views that initView looks up.
     */
    protected int getLayoutId() {
        return R.layout.dialog_view;
    }

    public TextView getMessageTv() {
        return messageTv;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }

    /**
     * Read at click time, not copied into the click handlers, so replacing it later takes effect
     * at once.
     */
    public OnClickBottomListener onClickBottomListener;

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关联布局资源
        setContentView(getLayoutId());
        // A tap outside does not close it. The back key still cancels it, and then neither
        // callback runs.
        setCanceledOnTouchOutside(false);
        initView();
        // Needs initView first, or the view fields are still null.
        refreshView();
        // Runs after initView, so a subclass override can look up its extra buttons in the
        // inflated layout.
        initEvent();
    }

    protected void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    // 在弹出对话框前，设置dialog的内容
    private void refreshView() {
        // A null or empty title hides the title view; without a message the layout's own text
        // stays.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // 只显示一个按钮的时候隐藏取消按钮和分割线
        if (isSingle) {
            // Both branches set visibility, so a reused dialog switches between one and two
            // buttons from one show to the next.
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // onCreate runs only on the first show, so this is what applies setter values changed
        // between later shows.
        super.show();
        refreshView();
    }

    // 根据id在布局中找到控件对象
    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        columnLineView = findViewById(R.id.column_line);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
    }

    /**
     * Call after show(): shows the progress bar while the dialog waits for the device.
     */
    public CommonDialog setProgressBarVisble() {
        // Nothing hides the bar again; refreshView leaves it as it is.
        progressBar.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only stored; an open dialog shows the new text at the next show().
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        // Takes effect at the next refreshView, so call it before show() or show again.
        isSingle = single;
        return this;
    }
}
