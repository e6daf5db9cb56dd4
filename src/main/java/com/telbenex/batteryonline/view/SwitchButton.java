/*
 * A View drawn as a rounded track with a round knob. Its state is open, taken first from the
 * switch_state attribute (false if unset). The click listener flips it through setOpen and then
 * reports the new state to OnSwitchListener, always with -1 as the position.
 */
package com.telbenex.batteryonline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telbenex.batteryonline.R;

/**
 * An on/off switch: a tap flips it and tells OnSwitchListener. setOpen only sets the state, it
 * calls nobody.
 */
public class SwitchButton extends View {
    /**
     * onDraw reads this on every frame, and isOpen returns it.
     */
    private boolean open;
    private OnSwitchListener onSwitchListener;
    /**
     * The paint and rect are reused on each draw, so drawing allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnSwitchListener {
        void openbutton(int position);

        void closebutton(int position);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        open = a.getBoolean(R.styleable.SwitchButton_switch_state, false);
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener runs, so the listener's isOpen() already
                // returns the new value.
                setOpen(!open);
                if (onSwitchListener != null) {
                    // The row's position is known to the adapter's listener; the switch itself
                    // has none to give.
                    if (open) {
                        onSwitchListener.openbutton(-1);
                    } else {
                        onSwitchListener.closebutton(-1);
                    }
                }
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        // invalidate() schedules onDraw so the colour and knob side follow the new state.
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track's ends are full semicircles.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(open ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xBD, 0xBD, 0xBD));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // For example, at 100x40 r is 20 and the knob's radius is 16. Its centre is at x 20 when
        // closed and 80 when open, leaving a 4 px rim.
        canvas.drawCircle(open ? w - r : r, r, r * 0.8f, paint);
    }
}
