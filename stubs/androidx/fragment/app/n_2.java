/*
 * Stand-in for the AndroidX fragment base under the shrunk name the sources use as a value type;
 * Fragment holds the members.
 */
package androidx.fragment.app;

public abstract class n_2 {
}
