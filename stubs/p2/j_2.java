/* Stand-in for the mobile-ads task that tells the listener initialization is done. */
package p2;

import com.google.android.gms.internal.ads.l0_2;

public class j_2 implements Runnable {
    final n2.c_2 listener;

    public j_2(l0_2 settings, n2.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new n2.b_2() {
        });
    }
}
