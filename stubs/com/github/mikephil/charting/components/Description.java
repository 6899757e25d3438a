/* Stand-in for the MPAndroidChart Description: a, whether it shows. */
package com.github.mikephil.charting.components;

public class Description {
    public boolean a = true;
}
