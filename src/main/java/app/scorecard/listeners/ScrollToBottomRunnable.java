/*
 * This runnable moves the given scroll view to the end of its content. FOCUS_DOWN makes fullScroll
 * jump to the bottom.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.ScrollView;

import de.daltanor.apps.EasyScoreCard.ScoreSheetFragment;

/** Scrolls a scroll view to the bottom. */
public class ScrollToBottomRunnable implements Runnable {
    public final ScrollView scrollView;

    public ScrollToBottomRunnable(ScoreSheetFragment card, ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
