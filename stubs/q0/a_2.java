/* Stand-in for the mobile-ads logger under its shrunk name. */
package q0;

import android.util.Log;

public class a_2 {
    public static void j(String message) {
        Log.i("Ads", message);
    }

    public static void n(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
