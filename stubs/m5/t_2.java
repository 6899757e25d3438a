/* Stand-in for the storage UploadTask under its shrunk name, with its snapshot b_2. */
package m5;

public class t_2 {
    public static class b_2 {
    }
}
