/*
 * Stores the message and single-button mode in fields and copies them onto the views on every
 * show(). Button clicks go to one listener, while the close icon dismisses with no callback.
 * Progress comes from outside through the public progressBar and the getTV label, both null until
 * the first show() has run onCreate. show(String) puts a text in the label after the normal show.
 */
package com.telbenex.batteryonline.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbenex.batteryonline.R;

/**
 * The firmware update dialog: a message, the update button (positiveBn), a progress bar with its
 * percent label (getTV) and a close icon (imageIv). The settings screens drive the progress.
 */
public class DownLoadDialog extends Dialog {
    public Button positiveBn;
    public Button negtiveBn;
    public TextView messageTv;
    /**
     * Found by the id progesssjindubar; only getTV exposes it, and show(String) writes it.
     */
    private TextView tv;
    public ImageView imageIv;
    public ProgressBar progressBar;
    private View columnLineView;
    private String message;
    /**
     * Defaults to two buttons; setSingle must come before show() to hide negtiveBn.
     */
    private boolean isSingle = false;

    public DownLoadDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public TextView getMessageTv() {
        return messageTv;
    }

    /**
     * The percent label beside the progress bar.
     */
    public TextView getTV() {
        return tv;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public OnClickBottomListener onClickBottomListener;

    public DownLoadDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog_view);
        // A tap outside leaves it open, so a running update is not dismissed by a stray touch; the
        // back key still cancels.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        positiveBn = (Button) findViewById(R.id.positive);
        negtiveBn = (Button) findViewById(R.id.negtive);
        messageTv = (TextView) findViewById(R.id.message);
        tv = (TextView) findViewById(R.id.progesssjindubar);
        imageIv = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.progesss2);
        columnLineView = findViewById(R.id.column_line);
    }

    private void initEvent() {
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
        // The close icon only dismisses and neither listener method runs, so a caller that must
        // react to closing needs its own dismiss listener.
        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void refreshView() {
        // An unset message leaves whatever messageTv already shows, including text from an earlier
        // show.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            columnLineView.setVisibility(View.VISIBLE);
            negtiveBn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // onCreate runs inside the first super.show(), so refreshView runs twice then and once on
        // later shows.
        super.show();
        refreshView();
    }

    /**
     * Shows the dialog with the firmware version that the update brings in the percent label,
     * until the progress replaces it.
     */
    public void show(String version) {
        show();
        // Written after show() because tv is null before onCreate. refreshView never touches tv,
        // so the text stays until the caller updates the label.
        tv.setText(version);
    }

    public DownLoadDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public DownLoadDialog setSingle(boolean single) {
        // Takes effect on the next show(); an open dialog keeps its buttons.
        isSingle = single;
        return this;
    }
}
