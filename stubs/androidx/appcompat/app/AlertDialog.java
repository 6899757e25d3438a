/* Stand-in for the AppCompat AlertDialog: its Builder is the framework's AlertDialog.Builder. */
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context, int theme) {
            super(context, theme);
        }
    }
}
