/* Stand-in for the mobile-ads RequestConfiguration. */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    /**
     * All arguments are ignored, unlike the real class, which keeps them.
     */
    public RequestConfiguration(int childDirected, int underAge, String maxRating,
            List<String> testDeviceIds) {
    }
}
