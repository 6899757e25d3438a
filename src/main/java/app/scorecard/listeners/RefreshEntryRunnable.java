/*
 * Wraps showPointsDialog as a Runnable that can be run later.
 */
package app.scorecard.listeners;

import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;

/** Re-opens the points dialog for the current player. */
public class RefreshEntryRunnable implements Runnable {
    public final ScoreSheetFragment card;

    public RefreshEntryRunnable(ScoreSheetFragment card) {
        this.card = card;
    }

    @Override
    public void run() {
        // currentPlayer is read when run, not captured at construction, so any player change made
        // in between is followed.
        ScoreSheetFragment.showPointsDialog(card, card.currentPlayer);
    }
}
