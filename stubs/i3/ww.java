/* Stand-in for the mobile-ads adapter creator under its shrunk name. */
package i3;

public class ww {
}
