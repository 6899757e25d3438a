/* Stand-in for a mobile-ads initialization listener under its shrunk name. */
package i3;

import com.google.android.gms.internal.ads.l0_2;

public class vn {
    public vn(l0_2 settings) {
    }
}
