/* Stand-in for the MPAndroidChart XAxis under its shrunk name, with the fields the sources set. */
package x1;

public class a_2 {
    public float o;
    public boolean p;
    public boolean q = true;
}
