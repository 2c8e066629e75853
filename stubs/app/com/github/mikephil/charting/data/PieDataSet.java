package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart 2.x stand-in: the slices of a pie, one entry each.
 */
public class PieDataSet extends DataSet {
    private float sliceSpace, selectionShift;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
