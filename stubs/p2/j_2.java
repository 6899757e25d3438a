/* Stand-in for the mobile-ads task that tells the listener initialization is done. */
package p2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.l0_2;

public class j_2 implements Runnable {
    final OnInitializationCompleteListener listener;

    public j_2(l0_2 settings, OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
