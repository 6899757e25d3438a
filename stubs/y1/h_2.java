/*
 * Stand-in for the MPAndroidChart LineDataSet under its shrunk name: its entries, label and line
 * colour (f0), circle colour (i0); d the axis it belongs to, j whether values are drawn.
 */
package y1;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class h_2 implements c2.e_2 {
    public final List<? extends Entry> entries;
    public final String label;
    public int color;
    public int circleColor;
    public x1.i_2.a_2 d;
    public boolean j = true;

    public h_2(List<? extends Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void f0(int color) {
        this.color = color;
    }

    public void i0(int color) {
        circleColor = color;
    }
}
