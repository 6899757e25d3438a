/* Stand-in for the MPAndroidChart ILineDataSet. */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
