// Stand-in for MClearEditText: an EditText with an icon at its right end. By default the icon is a
// clear button shown while there is text; setRightDrawable puts another icon there for good.
// Tapping the icon clears the text if asked to, then calls the OnClearClickListener.
package com.maning.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class MClearEditText extends AppCompatEditText {
    public interface OnClearClickListener {
        void onClick();
    }

    /** The same listener under its other name. */
    public interface OnCleanListener extends OnClearClickListener {
    }

    private Drawable rightDrawable;
    private boolean fixedDrawable;
    private boolean clearOnClick = true;
    private OnClearClickListener onClearClickListener;

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rightDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        updateIcon();
    }

    /** clear: whether a tap on the icon empties the field before the listener runs. */
    public void setOnClearClickListener(boolean clear, OnClearClickListener listener) {
        clearOnClick = clear;
        onClearClickListener = listener;
    }

    public void setRightDrawable(Drawable drawable) {
        rightDrawable = drawable;
        fixedDrawable = true;
        updateIcon();
    }

    private void updateIcon() {
        if (rightDrawable == null) {
            return;
        }
        boolean show = fixedDrawable || (getText() != null && getText().length() > 0);
        Drawable[] drawables = getCompoundDrawablesRelative();
        int size = (int) (getTextSize() * 1.2f);
        if (!fixedDrawable) {
            rightDrawable.setBounds(0, 0, size, size);
        } else if (rightDrawable.getBounds().isEmpty()) {
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? rightDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawablesRelative()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            if (clearOnClick && getText() != null) {
                getText().clear();
            }
            if (onClearClickListener != null) {
                onClearClickListener.onClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The text, never null for an EditText (AppCompat marks it @Nullable; callers use it as not null). */
    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }
}
