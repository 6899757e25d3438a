/* Stand-in for the tasks OnFailureListener under its shrunk name. */
package q3;

public interface d_2 {
    void c(Exception e);
}
