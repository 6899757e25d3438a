/* Stand-in for the MPAndroidChart LineData under its shrunk name: the data sets of one chart. */
package y1;

import java.util.List;

public class g_2 {
    public final List<c2.e_2> dataSets;

    public g_2(List<c2.e_2> dataSets) {
        this.dataSets = dataSets;
    }
}
