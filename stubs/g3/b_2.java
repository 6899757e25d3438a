/* Stand-in for the play-services ObjectWrapper under its shrunk name. */
package g3;

public class b_2 {
    public b_2(Object wrapped) {
    }
}
