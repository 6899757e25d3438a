/*
 * Clears the typed points and shows 0. The dialog stays open and the selected player is kept,
 * unlike the cancel handler.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;

/** Listener for entry-sheet "reset score" button. */
public class ResetScoreListener implements View.OnClickListener {
    public final ScoreSheetFragment card;
    public final TextView display;

    public ResetScoreListener(ScoreSheetFragment card, TextView display) {
        this.card = card;
        this.display = display;
    }

    @Override
    public void onClick(View v) {
        card.pendingPoints = 0;
        display.setText("" + card.pendingPoints);
    }
}
