package com.telbenex.batteryonline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import androidx.core.content.ContextCompat;

import com.maning.library.MClearEditText;
import com.telbenex.batteryonline.R;

/**
 * The battery-standard field: an AutoCompleteTextView with a clear icon at its right end while it
 * holds text. A tap on the icon empties the field if asked to, then calls the listener.
 */
public class FormatAutoCompleteTextView extends AutoCompleteTextView {
    private final Drawable clearIcon;
    private final boolean showClearIcon;
    private boolean clearOnClick = true;
    private MClearEditText.OnClearClickListener onClearClickListener;

    public FormatAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormatAutoCompleteTextView);
        showClearIcon = a.getBoolean(R.styleable.FormatAutoCompleteTextView_showClearIcon, true);
        a.recycle();
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        updateIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor sets the text before clearIcon exists
        if (clearIcon != null) {
            updateIcon();
        }
    }

    /**
     * Puts a chosen entry in the field without filtering the list again, cursor at the end.
     */
    public void setContentText(String text) {
        setText(text, false);
        setSelection(getText().length());
    }

    /**
     * clear: whether a tap on the icon empties the field before the listener runs.
     */
    public void setOnClearClickListener(boolean clear, MClearEditText.OnClearClickListener listener) {
        clearOnClick = clear;
        onClearClickListener = listener;
    }

    private void updateIcon() {
        int size = (int) (getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        boolean show = showClearIcon && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawablesRelative()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            if (clearOnClick) {
                getText().clear();
            }
            if (onClearClickListener != null) {
                onClearClickListener.onClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
