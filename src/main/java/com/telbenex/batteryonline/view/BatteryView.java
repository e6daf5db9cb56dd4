/*
 * Draws a battery outline, a cap and a fill bar whose length follows the power level, all in one
 * colour and scaled to the view's size. XML attributes set the colour, direction and starting
 * level. setPower changes the level later and asks for a redraw.
 */
package com.telbenex.batteryonline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telbenex.batteryonline.R;

/**
 * A battery outline filled to its power in percent; batteryOrientation 0 lies horizontal with the
 * cap on the right, 1 stands with the cap on top.
 */
public class BatteryView extends View {
    private int mPower;
    private final int mColor;
    private final int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = a.getColor(R.styleable.Battery_batteryColor, Color.rgb(0x2E, 0x7D, 0x32));
        orientation = a.getInt(R.styleable.Battery_batteryOrientation, 0);
        mPower = a.getInt(R.styleable.Battery_batteryPower, 100);
        a.recycle();
    }

    public void setPower(int power) {
        // Clamps the level to 0..100, so 130 becomes 100 and -5 becomes 0.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The frame line is one twentieth of the shorter side but never under 2 px; a 200 by 100
        // view gets 5 px.
        float stroke = Math.max(2f, Math.min(w, h) / 20f);
        paint.setColor(mColor);
        paint.setStrokeWidth(stroke);
        if (orientation == 0) {
            float cap = w / 12f;
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(stroke / 2, stroke / 2, w - cap - stroke / 2, h - stroke / 2, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(w - cap, h / 3f, w, h * 2f / 3f, paint);
            // The fill spans inner minus one stroke at full power, leaving half a stroke of gap
            // inside the frame. For w 240 and h 100: stroke 5, cap 20, inner 210, so 50% runs from
            // x 7.5 to 110.
            float inner = w - cap - 2 * stroke;
            canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * mPower / 100f,
                    h - stroke * 1.5f, paint);
        } else {
            float cap = h / 12f;
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(stroke / 2, cap + stroke / 2, w - stroke / 2, h - stroke / 2, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(w / 3f, 0, w * 2f / 3f, cap, paint);
            // The vertical fill grows upward: its bottom stays 1.5 strokes above the base and its
            // top edge moves with power.
            float inner = h - cap - 2 * stroke;
            canvas.drawRect(stroke * 1.5f, h - stroke * 1.5f - (inner - stroke) * mPower / 100f,
                    w - stroke * 1.5f, h - stroke * 1.5f, paint);
        }
    }
}
