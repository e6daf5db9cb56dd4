package com.telbenex.batteryonline.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.batteryonline.R;

import java.util.List;

/**
 * The alert every test screen shows: a title, a message and one button (negtiveBn) that calls
 * back onNegtiveClick. The second button (positiveBn), the OTA picture (iv_ota3), the "look"
 * link (iv_look) and the countdown text (tv_text1) start hidden; screens show them as needed.
 */
public class ChargeDialog extends Dialog {
    private Button negtiveBn;
    private Button positiveBn;
    public TextView titleTv;
    public TextView messageTv, iv_look;
    private TextView tv_text1;
    public ImageView iv_ota3, ivClose;
    public View view1;
    /**
     * Names the charge screen uses for the button and the countdown text.
     */
    public Button btn_start;
    public TextView tv_progress;
    LinearLayout tv_top, charge_menu, linear_view;
    private String message;
    private String title;
    private String negtive;
    private List<?> list;
    private Object interfaceListener;

    public ChargeDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public TextView getMessageTv() {
        return messageTv;
    }

    public LinearLayout getTv_top() {
        return tv_top;
    }

    public LinearLayout getLinear_view() {
        return linear_view;
    }

    public Button getNegtiveBn() {
        return negtiveBn;
    }

    public Button getPositiveBn() {
        return positiveBn;
    }

    public TextView getTv_text1() {
        return tv_text1;
    }

    /**
     * onPositiveClick has a body because most screens only use the main button.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onNegtiveClick();

        /**
         * 点击第二个按钮事件
         */
        default void onPositiveClick() {
        }
    }

    public OnClickBottomListener onClickBottomListener;

    public ChargeDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关联布局资源
        setContentView(R.layout.dialog_view_charge);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 在弹出对话框前，设置dialog的内容
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
    }

    /**
     * onCreate runs inside the first super.show(), so refreshView runs twice then; later shows
     * pick up a title, message or button text set in between.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }

    // 根据id在布局中找到控件对象
    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        iv_ota3 = (ImageView) findViewById(R.id.iv_ota3);
        iv_look = (TextView) findViewById(R.id.tv_look);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        charge_menu = (LinearLayout) findViewById(R.id.charge_menu);
        tv_top = (LinearLayout) findViewById(R.id.tv_top);
        linear_view = (LinearLayout) findViewById(R.id.linear_view);
        view1 = findViewById(R.id.view1);
        btn_start = negtiveBn;
        tv_progress = tv_text1;
    }

    /**
     * The views exist once the dialog has been shown; call these after show().
     */
    public ChargeDialog setButtonVisable() {
        negtiveBn.setVisibility(View.VISIBLE);
        tv_text1.setVisibility(View.GONE);
        return this;
    }

    /**
     * Testing state: the button gives way to the countdown text in tv_text1.
     */
    public ChargeDialog setProgressVisable() {
        negtiveBn.setVisibility(View.GONE);
        tv_text1.setVisibility(View.VISIBLE);
        charge_menu.setBackgroundColor(getContext().getResources().getColor(R.color.color_download_blue));
        return this;
    }

    public ChargeDialog setBtnVisableGone() {
        negtiveBn.setVisibility(View.GONE);
        return this;
    }

    public ChargeDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChargeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChargeDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * A prompt with only a title and a button text, shown by the caller with show().
     */
    public ChargeDialog setDialogTitle(String title) {
        return setTitle(title);
    }

    public ChargeDialog setDialogTitle2(String buttonText) {
        return setNegtive(buttonText);
    }

    /**
     * Shows the dialog in its testing state for a run over list; the caller dismisses it when the
     * run ends.
     */
    public void start(Activity activity, List<?> list) {
        this.list = list;
        show();
        setProgressVisable();
    }

    public void setInterfaceListener(Object interfaceListener) {
        this.interfaceListener = interfaceListener;
    }
}
