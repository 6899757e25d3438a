/* Stand-in for the play-services wrapped ServiceConnection type under its shrunk name. */
package b3;

import android.content.ServiceConnection;

public abstract class c0_2 implements ServiceConnection {
}
