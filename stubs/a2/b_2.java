/* Stand-in for the MPAndroidChart Highlight under its shrunk name. */
package a2;

public class b_2 {
}
