/*
 * Aborts the entry dialog. The typed points are dropped, no player stays selected and the dialog
 * closes, so nothing reaches the score lists or the database.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.view.View;

import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;

/** Listener for entry-sheet "cancel" button. */
public class CancelEntryListener implements View.OnClickListener {
    public final ScoreSheetFragment card;
    public final Dialog dialog;

    public CancelEntryListener(ScoreSheetFragment card, Dialog dialog) {
        this.card = card;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        card.pendingPoints = 0;
        // -1 lies outside 0 to 7, so the submit and skip handlers ignore clicks until a player is
        // chosen again.
        card.currentPlayer = (-1);
        dialog.dismiss();
    }
}
