/*
 * Stand-in for the MPAndroidChart LineChart (no chart renderer is rebuilt): a plain view that
 * keeps the data it is given and draws each data set as a line through its entries in its colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    final XAxis xAxis = new XAxis();
    final Description description = new Description();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
    }

    /**
     * The flag is ignored here; in MPAndroidChart it turns the grid background on or off.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float minX = 0, maxX = 1, minY = 0, maxY = 1;
        for (ILineDataSet set : data.dataSets) {
            for (Entry entry : ((LineDataSet) set).entries) {
                maxX = Math.max(maxX, entry.x);
                minY = Math.min(minY, entry.y);
                maxY = Math.max(maxY, entry.y);
            }
        }
        float scaleX = getWidth() / (maxX - minX), scaleY = getHeight() / (maxY - minY);
        for (ILineDataSet set : data.dataSets) {
            LineDataSet lineSet = (LineDataSet) set;
            Entry previous = null;
            for (Entry entry : lineSet.entries) {
                float x = (entry.x - minX) * scaleX, y = getHeight() - (entry.y - minY) * scaleY;
                if (previous != null) {
                    paint.setColor(lineSet.color);
                    canvas.drawLine((previous.x - minX) * scaleX,
                            getHeight() - (previous.y - minY) * scaleY, x, y, paint);
                }
                paint.setColor(lineSet.circleColor);
                canvas.drawCircle(x, y, 4f, paint);
                previous = entry;
            }
        }
    }
}
