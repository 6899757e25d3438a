/* Stand-in for the mobile-ads flag registry under its shrunk name: ml.d.c.a(flag) is unset. */
package i3;

public class ml {
    public static final ml d = new ml();
    public final Flags c = new Flags();

    public static class Flags {
        public Boolean a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
