package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Part of the MPAndroidChart 2.x stand-in: writes a value as a percentage with one decimal.
 */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
