/* Stand-in for the MPAndroidChart ILineDataSet under its shrunk name. */
package c2;

public interface e_2 {
}
