// Stand-in for MPAndroidChart's LineDataSet: the entries of one line and its look (colour, width,
// curve mode, circles, fill, value labels).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private int circleColor = Color.rgb(140, 234, 255);
    /**
     * Starts at 4 in this stub, where MPAndroidChart's LineDataSet starts at 8.
     */
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private boolean highlightEnabled = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void addEntryOrdered(Entry entry) {
        int i = entries.size();
        while (i > 0 && entries.get(i - 1).getX() > entry.getX()) {
            i--;
        }
        entries.add(i, entry);
    }

    @Override
    public boolean addEntry(Entry entry) {
        return entries.add(entry);
    }

    @Override
    public boolean removeEntryByXValue(float x) {
        for (int i = 0; i < entries.size(); i++) {
            // Only an entry whose x equals the given x exactly is removed here, and only the first
            // such one; MPAndroidChart removes the entry it finds closest to x, so a near miss
            // that removes an entry there leaves this list unchanged.
            if (entries.get(i).getX() == x) {
                entries.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        // The width is kept as given in this stub; MPAndroidChart caps it at 10 and converts it
        // from dp to pixels.
        lineWidth = width;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        // Any radius is kept as given in this stub; MPAndroidChart ignores radii below 1 and
        // converts the rest from dp to pixels.
        circleRadius = radius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
