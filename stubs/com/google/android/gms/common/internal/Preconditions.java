/* Stand-in for the play-services Preconditions: checkNotNull(object) checks non-null. */
package com.google.android.gms.common.internal;

import java.util.Objects;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
