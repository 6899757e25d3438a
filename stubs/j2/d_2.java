/* Stand-in for the mobile-ads AdRequest and its builder a_2 under their shrunk names. */
package j2;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
