/* Stand-in for the mobile-ads flags under their shrunk names: a(context) loads none. */
package i3;

import android.content.Context;

public class xo {
    public static final Object i3_3 = new Object();

    public static void a(Context context) {
    }
}
