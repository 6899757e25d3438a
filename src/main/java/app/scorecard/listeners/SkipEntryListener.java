/*
 * Skips the current player's entry without recording points. The dialog closes and the fragment
 * moves on, but if that fails or sequential entry is off, an error shows and the dialog reopens.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCard.MainActivity;
import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;
import de.daltanor.apps.EasyScoreCardfree.R;

/** Listener for entry-sheet skip button. */
public class SkipEntryListener implements View.OnClickListener {
    public final ScoreSheetFragment card;
    public final Dialog dialog;

    public SkipEntryListener(ScoreSheetFragment card, Dialog dialog) {
        this.card = card;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int player = card.currentPlayer;
        // Player indices outside 0 to 7, such as -1 after cancel, make the click do nothing.
        if ((player < 0) || (player >= 8)) {
            return;
        }
        dialog.dismiss();
        // selectNextPlayer always runs first, and sequentialEntry is checked only when it returns
        // true, so the error path may follow a move that already happened.
        if ((!ScoreSheetFragment.selectNextPlayer(card, true)) || (!card.sequentialEntry)) {
            Snackbar snackbar = Snackbar.make(card.rootView, R.string.errornoskip, Snackbar.LENGTH_SHORT);
            snackbar.setAction("Action", null);
            snackbar.show();
            MainActivity.vibrate(card.getHostContext(), 40);
            // The dialog reopens 100 ms later on this thread's looper, for whatever currentPlayer
            // holds by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScoreSheetFragment.showPointsDialog(card, card.currentPlayer);
                }
            }, 100);
        }
    }
}
