package com.github.mikephil.charting.animation;

/**
 * Part of the MPAndroidChart 2.x stand-in: the easing names the app passes to animations.
 */
public class Easing {
    public enum EasingOption {
        EaseInOutQuad, EaseInOutQuart
    }
}
