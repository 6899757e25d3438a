/* Stand-in for the mobile-ads InitializationStatus under its shrunk name. */
package n2;

public interface b_2 {
}
