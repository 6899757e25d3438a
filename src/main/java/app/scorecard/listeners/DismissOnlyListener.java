/*
 * This dialog button handler only closes the dialog. It holds no state, so one shared instance
 * serves every dialog.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyListener INSTANCE = new DismissOnlyListener();
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
