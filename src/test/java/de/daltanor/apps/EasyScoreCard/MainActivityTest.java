/*
 * Drives MainActivity through its start, back key, menu actions and a restart. The tests read
 * static MainActivity fields (toolbar, database, preferences, pager, currentPage) and the current
 * sheet fragment, alongside the dialogs and intents each action opens. Set-up and helpers such as
 * round, menu, dialog and idle come from AppTest. stateComesBackAfterLeaving tears the activity
 * down and launches it again, so its later checks read what was kept across the restart.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.l0_2;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheFirstSheet() {
        // The title joins the page number and page count ("1/3", three pages, as the sheet chooser
        // also shows) with the sheet name.
        assertEquals("1/3, Sheet 1", MainActivity.toolbar.getTitle().toString());
        assertEquals(MainActivity.toolbar.getTitle(), activity.getActionBar().getTitle());
        // Slots 0 to 5 are looked up by resource name and carry the default names Player 1 to
        // Player 6.
        for (int i = 0; i < 6; i++) {
            assertEquals("Player " + (i + 1), ((TextView) sheet().getView().findViewById(activity.getResources()
                    .getIdentifier("tablePointsPlayer" + i, "id", activity.getPackageName()))).getText().toString());
        }
        assertEquals(0, ((TableLayout) sheet().getView().findViewById(R.id.tablePoints)).getChildCount());
        // Both the points and stats tables must exist before any score is saved.
        Cursor tables = MainActivity.database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name IN ('points','stats')", null);
        assertEquals(2, tables.getCount());
        tables.close();
        assertTrue(l0_2.a().d);
        View banner = activity.findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A positive height shows the banner was laid out, not only added.
        assertTrue(banner.getHeight() > 0);
    }

    @Test
    public void backFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sheetNameSetsTitleAndPreference() {
        // A long press on the toolbar opens the same naming dialog as the menu entry; it is
        // cancelled before the menu path is tested.
        MainActivity.toolbar.performLongClick();
        AlertDialog naming = (AlertDialog) dialog();
        assertTrue(naming.isShowing());
        naming.cancel();
        menu(R.id.action_sheetname);
        naming = (AlertDialog) dialog();
        ((EditText) shadowOf(naming).getView()).setText("Skat");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The title and preference are checked only after queued work on the main looper has run.
        idle(0);
        assertEquals("1/3, Skat", MainActivity.toolbar.getTitle().toString());
        // The name is stored under a key that ends in the sheet's index, here 0.
        assertEquals("Skat", MainActivity.preferences.getString("pagename0", ""));
    }

    @Test
    public void selectSheetSwitchesThePage() {
        menu(R.id.action_selectsheet);
        TableLayout sheets = dialog().findViewById(activity.getResources().getIdentifier(
                "tablesheetnames", "id", activity.getPackageName()));
        assertEquals(3, sheets.getChildCount());
        ((TableRow) sheets.getChildAt(1)).getChildAt(0).performClick();
        idle(300);
        assertEquals("2/3, Sheet 2", MainActivity.toolbar.getTitle().toString());
        // Both the fragment's sheetIndex and the activity's currentPage move to 1.
        assertEquals(1, sheet().sheetIndex);
        assertEquals(1, MainActivity.currentPage);
    }

    @Test
    public void shareSendsTheSheetAsText() {
        round(12, 7);
        menu(R.id.actionsharesheet);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Sheet 1, "));
        assertTrue(text, text.contains("Player 1    ; Player 2    ; Player 3"));
        // In the entry row, cells are padded to a fixed width and split by ';'. Players without an
        // entry get blank cells.
        assertTrue(text, text.contains("\n12          ; 7           ;             ;"));
        // The text ends with the totals row, where players without points show 0.
        assertTrue(text, text.endsWith("12          ; 7           ; 0           ; 0           ; 0           ; 0          \n"));
    }

    @Test
    public void manualOpensItsPage() {
        menu(R.id.action_showmanual);
        Intent manual = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals(Uri.parse(string(R.string.urlusermanual)), manual.getData());
    }

    @Test
    public void stateComesBackAfterLeaving() {
        round(4);
        // Name, colour, rules and dealer are set on the live fragment, so only saving on leaving
        // can bring them back.
        sheet().playerNames[0] = "Anna";
        sheet().playerColors[0] = 9;
        // The second argument comes back below as roundLimit.
        rules(33 | 8 | 512, 7, 50);
        sheet().dealerIndex = 2;
        // Leaving on page 2 lets the restart check that the current page is kept.
        MainActivity.selectPage(1);
        idle(0);
        // The activity is destroyed and the database closed, so the checks after launch() read
        // what a new start loads.
        controller.pause().stop().destroy();
        MainActivity.database.close();

        launch();
        assertEquals("2/3, Sheet 2", MainActivity.toolbar.getTitle().toString());
        assertEquals(1, MainActivity.pager.getCurrentItem());
        MainActivity.selectPage(0);
        idle(0);
        assertEquals("Anna", sheet().playerNames[0]);
        assertEquals(9, sheet().playerColors[0]);
        assertEquals(33 | 8 | 512, sheet().getRules().rules);
        assertEquals(7, sheet().roundLimit);
        assertEquals(2, sheet().dealerIndex);
        assertEquals("4", total(0));
    }
}
