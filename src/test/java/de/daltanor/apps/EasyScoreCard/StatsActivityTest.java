/*
 * Fills the stats table, either by clearing played sheets or by direct inserts, then opens
 * StatsActivity and reads its table row by row. The open helper runs queued looper work, so the
 * table is filled before row reads its cells. statsOf builds the intent by hand with a sheet, its
 * name, player names and rules, which lets a test choose the win rule. The tests also check that
 * clearing statistics empties the table and closes the screen, and is refused when nothing is
 * stored.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest extends AppTest {

    StatsActivity open(Intent intent) {
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        idle(0);
        return stats;
    }

    /** The texts of a row of the statistics table, after its label cell. */
    static String row(StatsActivity stats, int index) {
        TableLayout table = stats.findViewById(stats.getResources().getIdentifier("statstable",
                "id", stats.getPackageName()));
        TableRow row = (TableRow) table.getChildAt(index);
        StringBuilder texts = new StringBuilder();
        for (int i = 1; i < row.getChildCount(); i++) {
            texts.append(((TextView) row.getChildAt(i)).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    void clearSheet() {
        // The points dialog left open by round is cancelled before the menu is used, then the
        // clear is confirmed.
        click(dialog(), R.id.ButtonCancel);
        menu(R.id.action_clearsheet);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    Intent statsOf(int rules, String... names) {
        return new Intent(activity, StatsActivity.class).putExtra("sheet", 0)
                .putExtra("sheetname", "Sheet 1").putExtra("names", names).putExtra("rules", rules);
    }

    @Test
    public void statisticsShowTheGamesAndAreCleared() {
        round(5, 9, 1, 1, 1, 1);
        clearSheet();
        round(7, 3, 2, 2, 2, 2);
        clearSheet();
        menu(R.id.action_statistics);
        StatsActivity stats = open(shadowOf(activity).getNextStartedActivity());
        assertEquals(string(R.string.statstitle), stats.getActionBar().getTitle());
        // Row 1 counts the two cleared games.
        assertEquals("2", row(stats, 1));
        // Row 4 is each player's lowest result (5 from 5 and 7, 3 from 9 and 3), and row 5 the
        // highest.
        assertEquals("5 3 1 1 1 1", row(stats, 4));
        assertEquals("7 9 2 2 2 2", row(stats, 5));
        // Player 2 won game one with 9 and Player 1 game two with 7.
        assertEquals("1 1 0 0 0 0", row(stats, 8));
        // Rows 11 and 12 list each game's results. Their label cell is a date in year-month-day
        // form.
        assertEquals("5 9 1 1 1 1", row(stats, 11));
        assertEquals("7 3 2 2 2 2", row(stats, 12));
        String date = ((TextView) ((TableRow) ((TableLayout) stats.findViewById(stats.getResources()
                .getIdentifier("statstable", "id", stats.getPackageName()))).getChildAt(11))
                .getChildAt(0)).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));

        stats.onOptionsItemSelected(new RoboMenuItem(R.id.action_clearstatistics));
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("", rows("SELECT * FROM stats"));
        // A confirmed clear empties stats and closes the screen.
        assertTrue(stats.isFinishing());

        stats = open(statsOf(33, "A", "B"));
        stats.onOptionsItemSelected(new RoboMenuItem(R.id.action_clearstatistics));
        // Once stats are empty, a clear is refused with a toast.
        assertEquals(string(R.string.erroralreadyempty2), toast());
    }

    @Test
    public void winsGoToTheHighestOrWithRule4TheLowest() {
        // Game one ends 10, 12, 12 and game two 4, 8, 6.
        MainActivity.database.execSQL("INSERT INTO stats VALUES (2460000.5, 1, 1, 1, 10), "
                + "(2460000.5, 1, 1, 2, 12), (2460000.5, 1, 1, 3, 12), (2460001.5, 2, 1, 1, 4), "
                + "(2460001.5, 2, 1, 2, 8), (2460001.5, 2, 1, 3, 6)");
        // Highest wins: B and C share game one and B takes game two, giving 0 2 1. With bit 4 A
        // has the lowest in both games, giving 2 0 0.
        assertEquals("0 2 1", row(open(statsOf(33, "A", "B", "C")), 8));
        assertEquals("2 0 0", row(open(statsOf(33 | 4, "A", "B", "C")), 8));
    }
}
