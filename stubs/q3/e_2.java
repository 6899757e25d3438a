/* Stand-in for the tasks OnSuccessListener under its shrunk name. */
package q3;

public interface e_2<T> {
    void b(T result);
}
