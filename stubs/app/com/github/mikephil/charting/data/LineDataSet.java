/*
 * Stores line, circle, dash and fill settings that are never drawn, unlike MPAndroidChart, which
 * renders them.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart 2.x stand-in: the points of a line, one entry each, with the
 * line's settings.
 */
public class LineDataSet extends DataSet {
    private float[] dash, highlightDash;
    private int circleColor, fillColor;
    private float lineWidth, circleSize;
    private boolean drawCircleHole = true, drawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }
}
