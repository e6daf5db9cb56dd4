// Stand-in for MPAndroidChart's ILineDataSet: a line's entries (ordered by x) and how it is drawn.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** Inserts the entry where its x keeps the entries ordered. */
    void addEntryOrdered(Entry entry);

    boolean addEntry(Entry entry);

    /** Removes the first entry with this x; false if there is none. */
    boolean removeEntryByXValue(float x);

    /** Removes all entries. */
    void clear();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    void setValueTextColor(int color);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
