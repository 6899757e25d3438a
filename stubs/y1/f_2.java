/* Stand-in for the MPAndroidChart Entry under its shrunk name. */
package y1;

import com.github.mikephil.charting.data.Entry;

public class f_2 extends Entry {
    public f_2(float x, float y) {
        super(x, y);
    }
}
