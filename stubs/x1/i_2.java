/* Stand-in for the MPAndroidChart YAxis under its shrunk name, with its AxisDependency a_2. */
package x1;

public class i_2 {
    public enum a_2 {
        LEFT, RIGHT
    }
}
