/*
 * Stand-in for the MPAndroidChart LineDataSet: its entries, label and line colour (f0), circle
 * colour (i0), the axis it belongs to, and j whether values are drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public final List<? extends Entry> entries;
    public final String label;
    public int color;
    public int circleColor;
    YAxis.AxisDependency axisDependency;
    public boolean j = true;

    public LineDataSet(List<? extends Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void f0(int color) {
        this.color = color;
    }

    public void i0(int color) {
        circleColor = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
