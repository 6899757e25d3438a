/*
 * Records the typed points for the current player. After the range and zero checks it appends them
 * to that player's list, logs a row in the points table, closes the dialog and moves on. When no
 * next player is selected, the round ends, the dealer advances and the win dialog shows.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCard.MainActivity;
import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;
import de.daltanor.apps.EasyScoreCardfree.R;

/** Listener for entry-sheet submit button. */
public class SubmitEntryListener implements View.OnClickListener {
    public final ScoreSheetFragment card;
    public final Dialog dialog;

    public SubmitEntryListener(ScoreSheetFragment card, Dialog dialog) {
        this.card = card;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int player = card.currentPlayer;
        if ((player < 0) || (player >= 8)) {
            return;
        }

        // A zero entry is refused unless allowZeroEntries or sequentialEntry is set.
        if ((card.pendingPoints == 0) && (!card.allowZeroEntries) && (!card.sequentialEntry)) {
            Snackbar snackbar = Snackbar.make(card.rootView, R.string.errornozero, Snackbar.LENGTH_SHORT);
            snackbar.setAction("Action", null);
            snackbar.show();
            MainActivity.vibrate(card.getHostContext(), 40);
            return;
        }

        card.playerScores[player].add(card.pendingPoints);
        // the entry number is the total count of entries over all players
        int entryCount = 0;
        // Only the first playerCount lists are counted, and the entry just added is included. For
        // example, lists of sizes 2, 1 and 1 after the add give entry 4.
        for (int i = 0; i < card.playerCount; i++) {
            entryCount += card.playerScores[i].size();
        }
        // Sheet and player are stored one-based, and the date column gets the Julian day number of
        // the current time.
        MainActivity.database.execSQL("INSERT INTO points(date,sheet,player,entry,points) VALUES (julianday('now')," +
            (card.sheetIndex + 1) + "," + (card.currentPlayer + 1) + "," +
            entryCount + "," + card.pendingPoints + ")");
        MainActivity.vibrate(card.getHostContext(), 40);
        dialog.dismiss();
        if (!ScoreSheetFragment.selectNextPlayer(card, true)) {
            // The dealer wraps around, so with 3 players dealer 2 becomes 0.
            card.dealerIndex = ((card.dealerIndex + 1) % card.playerCount);
            card.showWinDialog(card.rebuildTable());
        } else {
            card.rebuildTable();
        }
        // This runs on both branches and saves the dealer per sheet under actualdealer_ plus
        // sheetIndex. apply writes in the background.
        MainActivity.preferencesEditor.putInt("actualdealer_" + card.sheetIndex, card.dealerIndex);
        MainActivity.preferencesEditor.apply();
    }
}
