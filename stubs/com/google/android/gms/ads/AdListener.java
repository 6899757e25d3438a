/* Stand-in for the mobile-ads AdListener. */
package com.google.android.gms.ads;

public abstract class AdListener {
}
