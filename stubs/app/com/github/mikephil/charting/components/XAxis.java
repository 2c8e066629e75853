package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart 2.x stand-in: the x axis, which the app only fetches.
 */
public class XAxis {
}
