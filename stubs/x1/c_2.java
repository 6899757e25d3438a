/* Stand-in for the MPAndroidChart Description: a, whether it shows. */
package x1;

public class c_2 {
    public boolean a = true;
}
