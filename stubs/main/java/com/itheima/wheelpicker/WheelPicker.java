// Stand-in for WheelPicker (its R, with the wheel_* attributes, is in src/main/java): a vertical
// list of items with the selected one in the middle, set from the layout's wheel_* attributes.
// Dragging moves the selection item by item; on release the wheel settles on the nearest item and
// tells its OnItemSelectedListener.
package com.itheima.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private int visibleItemCount;
    private int itemTextColor;
    private int selectedItemTextColor;
    private int itemSpace;
    private boolean indicator;
    private int indicatorColor;
    private int indicatorSize;
    private boolean curtain;
    private int curtainColor;
    private int itemAlign;
    private OnItemSelectedListener onItemSelectedListener;
    private float scrollOffset;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attributes read below take effect; wheel_cyclic, wheel_curved and
        // wheel_atmospheric are ignored in this stub, unlike WheelPicker, which applies them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int dataId = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        if (dataId != 0) {
            data = Arrays.asList(getResources().getStringArray(dataId));
        }
        selectedItemPosition = a.getInt(R.styleable.WheelPicker_wheel_selected_item_position, 0);
        visibleItemCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, 7) | 1;
        paint.setTextSize(a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_text_size,
                getResources().getDimensionPixelSize(R.dimen.WheelItemTextSize)));
        itemTextColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, Color.GRAY);
        selectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, Color.BLACK);
        itemSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_space,
                getResources().getDimensionPixelSize(R.dimen.WheelItemSpace));
        indicator = a.getBoolean(R.styleable.WheelPicker_wheel_indicator, false);
        indicatorColor = a.getColor(R.styleable.WheelPicker_wheel_indicator_color, Color.LTGRAY);
        indicatorSize = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_indicator_size,
                getResources().getDimensionPixelSize(R.dimen.WheelIndicatorSize));
        curtain = a.getBoolean(R.styleable.WheelPicker_wheel_curtain, false);
        curtainColor = a.getColor(R.styleable.WheelPicker_wheel_curtain_color, 0x88FFFFFF);
        itemAlign = a.getInt(R.styleable.WheelPicker_wheel_item_align, 0);
        a.recycle();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        selectedItemPosition = Math.max(0, Math.min(selectedItemPosition, this.data.size() - 1));
        scrollOffset = 0f;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = 0f;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private int itemHeight() {
        return (int) paint.getFontSpacing() + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        if (curtain) {
            paint.setColor(curtainColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f + indicatorSize, paint);
            canvas.drawRect(0, centerY + itemHeight / 2f - indicatorSize, getWidth(), centerY + itemHeight / 2f, paint);
        }
        paint.setTextAlign(itemAlign == 1 ? Paint.Align.LEFT : itemAlign == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float x = itemAlign == 1 ? getPaddingLeft() : itemAlign == 2 ? getWidth() - getPaddingRight() : getWidth() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedItemPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            paint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2f ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(index)), x, y - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // The two loops stop at the first and last item because the stub has no cyclic
                // mode, unlike WheelPicker, which can wrap around when set cyclic.
                while (scrollOffset > itemHeight / 2f && selectedItemPosition > 0) {
                    selectedItemPosition--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2f && selectedItemPosition < data.size() - 1) {
                    selectedItemPosition++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                return true;
            // On release the offset drops to zero at once, with no fling and no settle animation,
            // unlike WheelPicker, which flings with a Scroller and then scrolls to the nearest
            // item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0f;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
                }
                return true;
            default:
                return true;
        }
    }
}
