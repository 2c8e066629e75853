/*
 * Stores range, limit lines and grid settings only; MPAndroidChart uses them to scale and draw
 * axes.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the MPAndroidChart 2.x stand-in: a y axis with its range, limit lines and settings.
 */
public class YAxis {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean enabled = true, limitLinesBehindData;
    private float axisMaxValue = Float.NaN, axisMinValue = Float.NaN;
    private float[] gridDash;

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        limitLinesBehindData = behind;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
