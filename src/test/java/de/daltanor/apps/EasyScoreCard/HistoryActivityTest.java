/*
 * Checks the history screen opened from the main menu after two rounds. It draws one chart of each
 * player's running total and one of that total's offset from a per-round reference value. The line
 * helper reads a chart's data set by player index and joins its y values.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends AppTest {

    /** The y values of a player's line. */
    static String line(LineChart chart, int player) {
        StringBuilder values = new StringBuilder();
        // Data sets are indexed by player. The cast to int drops any fraction of a y value before
        // it is compared.
        for (Entry entry : ((LineDataSet) chart.getData().dataSets.get(player)).entries) {
            values.append((int) entry.y).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void historyChartsRunningTotalsAndTheirOffsets() {
        round(10, 3, 7, 4, 4, 4);
        round(0, 5, 1, 1, 1, 1);
        menu(R.id.action_history);
        // The intent the menu action started is handed to buildActivity, so HistoryActivity gets
        // the same extras as in the app.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(string(R.string.historytitle), history.getActionBar().getTitle());
        LineChart absolute = history.findViewById(R.id.absolutechart);
        LineChart relative = history.findViewById(R.id.relativechart);
        assertEquals(6, absolute.getData().dataSets.size());
        // The rounds (10, 0) for player 1, (3, 5) for player 2 and (4, 1) for player 4 give the
        // running totals 10 10, 3 8 and 4 5.
        assertEquals("10 10", line(absolute, 0));
        assertEquals("3 8", line(absolute, 1));
        assertEquals("4 5", line(absolute, 3));
        // Each offset is the total less the same reference for the three players checked: 6 after
        // round one (10-4, 3+3, 4+2) and 7 after round two (10-3, 8-1, 5+2).
        assertEquals("4 3", line(relative, 0));
        assertEquals("-3 1", line(relative, 1));
        assertEquals("-2 -2", line(relative, 3));
    }
}
