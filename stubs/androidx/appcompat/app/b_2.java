/*
 * Stand-in for the AppCompat AlertDialog under its shrunk name: the framework's AlertDialog. Its
 * builder a_2 keeps the shrunk fields the sources set in a: a the context, d the title, f the
 * message, g/h the positive text and listener, i/j the negative ones, n a view; a() creates it.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b_2 extends android.app.AlertDialog {

    b_2(Context context, int theme) {
        super(context, theme);
    }

    /** The builder's parameters. */
    public static class Params {
        public final Context a;
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j;
        public View n;

        Params(Context context) {
            a = context;
        }
    }

    /** The builder. */
    public static class a_2 {
        public final Params a;
        final int theme;

        public a_2(Context context, int theme) {
            a = new Params(context);
            this.theme = theme;
        }

        public b_2 a() {
            b_2 dialog = new b_2(a.a, theme);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            if (a.n != null) {
                dialog.setView(a.n);
            }
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            return dialog;
        }
    }
}
