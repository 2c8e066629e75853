/*
 * Keeps formatter, text size and colour on itself, where MPAndroidChart's ChartData passes them to
 * each data set.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * Part of the MPAndroidChart 2.x stand-in: the x labels and data sets of a chart, with how its
 * values are written.
 */
public abstract class ChartData<T extends DataSet> {
    private final List<String> xVals;
    private final List<T> dataSets;
    private PercentFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
