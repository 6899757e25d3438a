/*
 * Handles the six key of the points keypad. appendDigit derives the new pending value from the
 * current one and the digit, and the display then echoes it.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;

/** Listener for entry-digit six. */
public class DigitSixClickListener implements View.OnClickListener {
    public final ScoreSheetFragment card;
    public final TextView display;

    public DigitSixClickListener(ScoreSheetFragment card, TextView display) {
        this.card = card;
        this.display = display;
    }

    @Override
    public void onClick(View v) {
        card.pendingPoints = ScoreSheetFragment.appendDigit(card, card.pendingPoints, 6);
        // Concatenating with an empty string turns the int into text, including any minus sign.
        display.setText("" + card.pendingPoints);
    }
}
