/* Stand-in for the mobile-ads InitializationStatus. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
