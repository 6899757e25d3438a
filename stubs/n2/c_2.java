/* Stand-in for the mobile-ads OnInitializationCompleteListener under its shrunk name. */
package n2;

public interface c_2 {
    void a(b_2 initializationStatus);
}
