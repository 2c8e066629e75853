package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x's chart view (a renderer, not rebuilt here): it keeps the data
 * and settings given to it and draws each value as a plain text line, "label: value", beside a
 * square of the value's colour.
 */
public abstract class Chart<T extends ChartData<? extends DataSet>> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private T data;
    private String description = "", noDataTextDescription;
    private float[] extraOffsets;
    private float dragDecelerationFrictionCoef;
    private boolean touchEnabled = true, highlightPerTapEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** A still stand-in has no highlight to set or undo. */
    public void highlightValues(Object[] highs) {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** The stand-in draws at once; the animation is not played. */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** How a value is written; PieChart writes shares when percent values are on. */
    protected String formatValue(DataSet set, Entry entry) {
        return String.valueOf(entry.getVal());
    }

    /** The lines this chart draws: "label: value" for each entry, in data order. */
    public List<String> getTextLines() {
        List<String> lines = new ArrayList<>();
        if (data == null) {
            return lines;
        }
        List<String> labels = data.getXVals();
        for (DataSet set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                int x = entry.getXIndex();
                String label = x < labels.size() ? labels.get(x) : "";
                lines.add(label + ": " + formatValue(set, entry));
            }
        }
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 1.4f;
        float y = line;
        int i = 0;
        for (String text : getTextLines()) {
            paint.setColor(data.getDataSetByIndex(0).getColor(i++));
            canvas.drawRect(8, y - paint.getTextSize(), 8 + paint.getTextSize(), y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(text, 16 + paint.getTextSize(), y, paint);
            y += line;
        }
    }
}
