/*
 * Stores hole, circle and rotation settings without using them, unlike MPAndroidChart, whose
 * PieChart draws the hole and circle and lets the user turn the pie.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for MPAndroidChart 2.x's PieChart: keeps the slices and the pie's settings; with
 * percent values on, each slice is written as its share of the whole.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues, drawHoleEnabled, drawCenterText, rotationEnabled;
    private int holeColor, transparentCircleColor, transparentCircleAlpha;
    private float holeRadius, transparentCircleRadius, rotationAngle;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected String formatValue(DataSet set, Entry entry) {
        if (!usePercentValues || getData().getValueFormatter() == null) {
            return super.formatValue(set, entry);
        }
        float sum = 0;
        for (Entry e : set.getYVals()) {
            sum += e.getVal();
        }
        float share = sum == 0 ? 0 : entry.getVal() / sum * 100f;
        return getData().getValueFormatter().getFormattedValue(share);
    }
}
