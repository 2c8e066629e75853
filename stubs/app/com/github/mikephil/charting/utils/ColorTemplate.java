package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Part of the MPAndroidChart 2.x stand-in: palettes for data sets, each colour far from the next.
 */
public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(198, 40, 40), Color.rgb(46, 125, 50), Color.rgb(21, 101, 192),
            Color.rgb(239, 108, 0), Color.rgb(106, 27, 154)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(0, 131, 143), Color.rgb(173, 20, 87), Color.rgb(85, 139, 47)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(144, 164, 174), Color.rgb(255, 171, 145), Color.rgb(179, 157, 219)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
