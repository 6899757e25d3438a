/* Stand-in for the MPAndroidChart XAxis, with the shrunk fields the sources set. */
package com.github.mikephil.charting.components;

public class XAxis {
    public float o;
    public boolean p;
    public boolean q = true;
}
