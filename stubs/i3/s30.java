/* Stand-in for the mobile-ads main-thread handler under its shrunk name. */
package i3;

import android.os.Handler;
import android.os.Looper;

public class s30 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
