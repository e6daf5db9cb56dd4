/*
 * Chart marker inflated from custom_marker_view. The chart calls refreshContent for the
 * highlighted entry, and it writes that entry's Y value into the label.
 */
package com.telbenex.batteryonline.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.telbenex.batteryonline.R;

import java.util.Locale;

/**
 * The label over a touched chart point: its voltage with two decimals.
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Locale.US keeps a dot as the decimal separator on every device, e.g. 12.6 becomes
        // "12.60V".
        tvContent.setText(String.format(Locale.US, "%.2fV", e.getY()));
        super.refreshContent(e, highlight);
    }
}
