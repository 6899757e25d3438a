/*
 * Stand-in for the play-services PackageManager wrapper under its shrunk name: a(context) wraps
 * the context's PackageManager, a(package, flags) gives the package's ApplicationInfo.
 */
package f3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class c_2 {
    final Context context;

    c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
