/* Stand-in for the mobile-ads AdListener under its shrunk name. */
package j2;

public abstract class b_2 {
}
