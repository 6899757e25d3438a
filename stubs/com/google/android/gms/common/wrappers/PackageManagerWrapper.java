/* Stand-in for the play-services PackageManagerWrapper: a package's ApplicationInfo. */
package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Hands application-info look-ups straight to the context's PackageManager.
 */
public class PackageManagerWrapper {
    final Context context;

    PackageManagerWrapper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
