/* Stand-in for the MPAndroidChart YAxis, with its AxisDependency. */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
