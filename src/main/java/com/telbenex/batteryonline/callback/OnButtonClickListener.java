package com.telbenex.batteryonline.callback;

import android.view.View;

/**
 * Buttons of a result row, handed back to the screen that owns the list.
 */
public interface OnButtonClickListener<T> {

    /** The "test" button of the first row. */
    void onTestClick();

    /** The start/stop button of the waveform row; the pressed button is passed. */
    void onTestClickWave(View view);

    /** Share: the row view to capture and the bean it shows. */
    void onShareClick(View itemView, T bean);

    /** Swipe delete of the row's bean. */
    void OnDelete(T bean);
}
