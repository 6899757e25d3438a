/* Stand-in for the storage FileDownloadTask under its shrunk name, with its snapshot a_2. */
package m5;

public class b_2 {
    public static class a_2 {
    }
}
