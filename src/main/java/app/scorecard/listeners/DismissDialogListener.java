/*
 * Closes the dialog it was built with when the bound view is clicked. No fragment or score state
 * is touched.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.view.View;

import de.daltanor.apps.EasyScoreCard.MainActivity;

/** Listener that simply dismisses a dialog. */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
