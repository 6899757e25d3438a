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

import com.github.mikephil.charting.data.Entry;

public class LineChart extends View {
    final x1.a_2 xAxis = new x1.a_2();
    final x1.c_2 description = new x1.c_2();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    y1.g_2 data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public x1.a_2 getXAxis() {
        return xAxis;
    }

    public x1.c_2 getDescription() {
        return description;
    }

    public void setData(y1.g_2 data) {
        this.data = data;
    }

    public y1.g_2 getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float minX = 0, maxX = 1, minY = 0, maxY = 1;
        for (c2.e_2 set : data.dataSets) {
            for (Entry entry : ((y1.h_2) set).entries) {
                maxX = Math.max(maxX, entry.x);
                minY = Math.min(minY, entry.y);
                maxY = Math.max(maxY, entry.y);
            }
        }
        float scaleX = getWidth() / (maxX - minX), scaleY = getHeight() / (maxY - minY);
        for (c2.e_2 set : data.dataSets) {
            y1.h_2 lineSet = (y1.h_2) set;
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
