package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart 2.x stand-in: a line chart's x labels and data sets.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
