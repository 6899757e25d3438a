/*
 * Base for Robolectric tests of the app: before each test it sets up a fresh MainActivity from the
 * manifest. Its helpers press menu items, the fab and dialog buttons, type points digit by digit,
 * and read totals and database rows. Posted work runs only when the main looper is idled, so most
 * helpers idle it after acting. The static database is closed after each test.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Starts MainActivity from the manifest and drives it through its views, menus and dialogs. */
public abstract class AppTest {
    static final int[] DIGITS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3,
            R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        // Gives every media source a MediaInfo, since ShadowMediaPlayer otherwise rejects sources
        // it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work that the activity posted during setup, up to 200 ms ahead.
        idle(200);
    }

    @After
    public void closeDatabase() {
        // MainActivity.database is static, so it is closed here before the next test sets up a new
        // activity.
        MainActivity.database.close();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    ScoreSheetFragment sheet() {
        // Looks the fragment up by the pager's current position, so it is the sheet on screen.
        return (ScoreSheetFragment) MainActivity.fragments.get(MainActivity.pager.getCurrentItem());
    }

    void menu(int itemId) {
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
        idle(0);
    }

    static Dialog dialog() {
        // Dialog helpers act on the most recently created dialog, which is a popup over the dialog
        // the test holds whenever one has opened.
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        // Idling 600 ms lets delayed work posted by the click run before the test checks anything.
        idle(600);
    }

    static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String string(int resId) {
        return activity.getString(resId);
    }

    /** Types the points into the open points dialog and saves them. */
    static void enter(int points) {
        Dialog dialog = dialog();
        for (char digit : String.valueOf(points).toCharArray()) {
            // Each digit indexes DIGITS by its offset from '0', so 25 presses button2 and then
            // button5. Points must be non-negative, since '-' has no button.
            dialog.findViewById(DIGITS[digit - '0']).performClick();
        }
        click(dialog, R.id.ButtonSave);
    }

    void rules(int rules, int endRound, int endPoints) {
        sheet().applyRules(new MainActivity.RuleSet(rules, endRound, endPoints));
        sheet().rebuildTable();
    }

    void fab() {
        sheet().getView().findViewById(R.id.fab).performClick();
        idle(0);
    }

    /** The total shown under player slot i. */
    String total(int i) {
        // Child 0 of the sum row is skipped, so slot 0 reads child 1.
        return ((TextView) ((android.view.ViewGroup) sheet().getView().findViewById(R.id.tablePointsSumRow))
                .getChildAt(i + 1)).getText().toString();
    }

    /** The rows of a query, columns joined by commas, each row ended by a semicolon. */
    static String rows(String sql) {
        Cursor cursor = MainActivity.database.rawQuery(sql, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // For example, rows (1,5) and (2,9) give "1,5;2,9;", and no rows give an empty
                // string.
                rows.append(i == 0 ? "" : ",").append(cursor.getString(i));
            }
            rows.append(';');
        }
        cursor.close();
        return rows.toString();
    }

    /** Enters one round in turn, from the fab. */
    void round(int... points) {
        // The fab opens the points dialog, and each enter saves one value into it; the tests
        // cancel the dialog afterwards because it stays open for the next player.
        fab();
        for (int value : points) {
            enter(value);
        }
    }
}
