/*
 * Stand-in for the AppCompat activity, under the shrunk names the sources call: q() its delegate,
 * whose x(toolbar) makes the toolbar the action bar; r its back dispatcher, whose b() does the
 * default back action; r() its action bar.
 */
package e;

import android.widget.Toolbar;

import base.BaseActionBar;

public class h_2 extends androidx.fragment.app.q_2 {

    /** The back dispatcher: b() runs the framework's default back action. */
    public class BackDispatcher {
        public void b() {
            h_2.super.onBackPressed();
        }
    }

    /** The delegate: x(toolbar) makes the toolbar the action bar. */
    public class Delegate {
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public final BackDispatcher r = new BackDispatcher();

    public Delegate q() {
        return new Delegate();
    }

    public BaseActionBar r() {
        return new BaseActionBar(getActionBar());
    }
}
