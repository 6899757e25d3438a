package app.scorecard.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCard.MainActivity;
import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;
import de.daltanor.apps.EasyScoreCardfree.R;

/** Listener for entry-sheet "negate score" button. */
public class NegateScoreListener implements View.OnClickListener {
    public final ScoreSheetFragment card;
    public final TextView display;

    public NegateScoreListener(ScoreSheetFragment card, TextView display) {
        this.card = card;
        this.display = display;
    }

    @Override
    public void onClick(View v) {
        // Negative entries are allowed only when allowNegativeEntries is set; otherwise the value
        // stays and an error shows.
        if (card.allowNegativeEntries) {
            // Pressing twice restores the value, e.g. 15 to -15 to 15.
            card.pendingPoints = (0 - card.pendingPoints);
        } else {
            Snackbar snackbar = Snackbar.make(card.rootView, R.string.errornoneg, Snackbar.LENGTH_SHORT);
            snackbar.setAction("Action", null);
            snackbar.show();
            MainActivity.vibrate(card.getHostContext(), 40);
        }
        display.setText("" + card.pendingPoints);
    }
}
