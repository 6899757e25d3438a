/* Stand-in for a mobile-ads internal helper under its shrunk name: o, i(context, options). */
package i3;

import android.content.Context;

import com.google.android.gms.internal.ads.l0_2;

public class fw0 {
    public static fw0 o;

    public fw0(int kind) {
    }

    public fw0(l0_2 settings) {
    }

    public void i(Context context, Object options) {
    }
}
