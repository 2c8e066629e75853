package com.github.mikephil.charting.data;

/**
 * Part of the MPAndroidChart 2.x stand-in: one value at an x index, which pairs it with the
 * label at the same index.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
