/*
 * Stores settings but draws no legend, unlike MPAndroidChart's Legend.
 */
package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart 2.x stand-in: keeps the legend's settings.
 */
public class Legend {
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private LegendPosition position;
    private float xEntrySpace, yEntrySpace, yOffset;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
