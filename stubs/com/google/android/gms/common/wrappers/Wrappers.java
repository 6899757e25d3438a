/* Stand-in for the play-services Wrappers: packageManager(context) wraps its PackageManager. */
package com.google.android.gms.common.wrappers;

import android.content.Context;

public class Wrappers {
    public static PackageManagerWrapper packageManager(Context context) {
        return new PackageManagerWrapper(context);
    }
}
