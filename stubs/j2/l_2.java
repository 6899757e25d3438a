/* Stand-in for the mobile-ads RequestConfiguration under its shrunk name. */
package j2;

import java.util.List;

public class l_2 {
    public l_2(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
    }
}
