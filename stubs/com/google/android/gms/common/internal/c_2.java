/* Stand-in for the play-services Preconditions under its shrunk name: h(object) checks non-null. */
package com.google.android.gms.common.internal;

import java.util.Objects;

public class c_2 {
    public static <T> T h(T reference) {
        return Objects.requireNonNull(reference);
    }
}
