package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * Part of the MPAndroidChart 2.x stand-in: a pie's slice labels and its one data set.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
