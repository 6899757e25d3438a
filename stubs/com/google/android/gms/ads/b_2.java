/*
 * Stand-in for the mobile-ads banner base view under its shrunk name: a plain view; a(request)
 * loads no ad, and the listener is kept unused.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(j2.d_2 request) {
    }

    public void setAdListener(j2.b_2 listener) {
    }
}
