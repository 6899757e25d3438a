/*
 * Exercises score entry on the first sheet: the points dialog's keypad, save, skip and cancel, and
 * the rules that gate negative or zero points, skipping, player choice by tapping a column, and
 * dealer changes. It also covers the end of a game by round or points limit, clearing a sheet into
 * stats, and undo. Tests set rules through rules(bits, roundLimit, third) and then check the
 * dialog text, toasts, the points and stats tables, and fields on the sheet fragment. Helpers such
 * as fab, round, enter and total come from AppTest.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreEntryTest extends AppTest {

    /** Taps the column, after the pause that makes a touch count as a new tap. */
    void tapColumn(int column) throws InterruptedException {
        // The sleep is real time between taps, so a tap just before cannot join this one.
        Thread.sleep(600);
        View sheet = sheet().getView().findViewById(R.id.scrollView2);
        // The x is the middle of the column: with a width of 600 and 6 visible columns, column 2
        // gives 2.5 * 600 / 6 = 250.
        float x = (column + 0.5f) * sheet.getWidth() / sheet().visibleColumns;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point near the top, so the view sees a tap, not a drag.
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        idle(0);
    }

    void longPressName(int slot) {
        sheet().getView().findViewById(activity.getResources().getIdentifier("tablePointsPlayer" + slot,
                "id", activity.getPackageName())).performLongClick();
    }

    @Test
    public void pointsAreEnteredInTurn() {
        fab();
        Dialog dialog = dialog();
        assertEquals("Player 1", text(dialog, R.id.edPlayername));
        // Seven presses of 9 leave only "99999", so input stops at five digits.
        for (int i = 0; i < 7; i++) {
            dialog.findViewById(R.id.button9).performClick();
        }
        assertEquals("99999", text(dialog, R.id.edPointsValue));
        click(dialog, R.id.ButtonClear);
        assertEquals("0", text(dialog, R.id.edPointsValue));
        dialog.findViewById(R.id.button1).performClick();
        dialog.findViewById(R.id.button2).performClick();
        // Under the default rules the sign key is refused with a toast and the value stays 12.
        click(dialog, R.id.buttonneg);
        assertEquals(string(R.string.errornoneg), toast());
        assertEquals("12", text(dialog, R.id.edPointsValue));
        click(dialog, R.id.ButtonSave);
        assertFalse(dialog.isShowing());
        // Sheet and player are stored from 1, though the sheet's index is 0.
        assertEquals("1,1,1,12;", rows("SELECT sheet, player, entry, points FROM points"));
        assertEquals("12", total(0));
        TableLayout table = sheet().getView().findViewById(R.id.tablePoints);
        assertEquals("12", ((TextView) ((LinearLayout) table.getChildAt(0)).getChildAt(0)).getText());

        dialog = dialog();
        assertEquals("Player 2", text(dialog, R.id.edPlayername));
        enter(0);
        // Zero is accepted under the default rules. The entry number runs on across players, so
        // Player 2's first entry is 2.
        assertEquals("1,2,2,0;", rows("SELECT sheet, player, entry, points FROM points WHERE player=2"));
        click(dialog(), R.id.ButtonSkip);
        // Skip on Player 3 moves the dialog to Player 4 with nothing stored for Player 3.
        assertEquals("Player 4", text(dialog(), R.id.edPlayername));
        click(dialog(), R.id.ButtonCancel);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void negativeAndZeroPointsFollowTheRules() {
        // With these bits the sign key works and -7 is saved.
        rules(33 | 256, 10, 100);
        fab();
        dialog().findViewById(R.id.button7).performClick();
        click(dialog(), R.id.buttonneg);
        assertEquals("-7", text(dialog(), R.id.edPointsValue));
        click(dialog(), R.id.ButtonSave);
        assertEquals("-7", total(0));

        // With rules 0 a zero score is refused: the dialog stays open and no row for Player 2 is
        // written.
        rules(0, 10, 100);
        sheet().showPointsDialog(1);
        click(dialog(), R.id.ButtonSave);
        assertEquals(string(R.string.errornozero), toast());
        assertTrue(dialog().isShowing());
        assertEquals("", rows("SELECT points FROM points WHERE player=2"));
    }

    @Test
    public void skipOnTheLastPlayerOfARoundIsRefused() {
        // After five entries the open dialog is for the sixth and last player of the round, whose
        // skip is refused.
        round(1, 2, 3, 4, 5);
        assertEquals("Player 6", text(dialog(), R.id.edPlayername));
        click(dialog(), R.id.ButtonSkip);
        assertEquals(string(R.string.errornoskip), toast());
        assertEquals("Player 6", text(dialog(), R.id.edPlayername));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void theLeaderIsMarkedWithRule512() {
        rules(33 | 512, 10, 100);
        round(5, 9);
        // Child 0 of the sum row is skipped, so children 1 and 2 are the first two players.
        View first = ((LinearLayout) sheet().getView().findViewById(R.id.tablePointsSumRow)).getChildAt(1);
        View second = ((LinearLayout) sheet().getView().findViewById(R.id.tablePointsSumRow)).getChildAt(2);
        assertEquals(R.drawable.playereven, shadowOf(first.getBackground()).getCreatedFromResId());
        // Player 2 leads with 9 over 5 and gets the leader background; Player 1 keeps the plain
        // one.
        assertEquals(R.drawable.pointsumleader, shadowOf(second.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aTapOnAColumnOpensThatPlayersDialog() throws InterruptedException {
        rules(1, 10, 100);
        fab();
        // Under rule 1 the add button only asks for a player to be picked; the tap on column 2
        // then opens Player 3's dialog.
        assertEquals(string(R.string.errorselplayer), toast());
        tapColumn(2);
        assertEquals("Player 3", text(dialog(), R.id.edPlayername));
        enter(4);
        assertEquals("4", total(2));

        rules(1 | 16, 10, 100);
        tapColumn(3);
        // With bit 16 added, a tap on another column is refused and the dialog opens for the
        // dealer.
        assertEquals(string(R.string.ruleDealerOnly), toast());
        assertEquals("Player " + (sheet().dealerIndex + 1), text(dialog(), R.id.edPlayername));
    }

    @Test
    public void theGameEndsAfterTheLastRound() {
        // With a round limit of 1 the first full round ends the game.
        rules(33 | 64, 1, 100);
        round(5, 9, 2, 7, 1, 3);
        // After the round the dealer has moved from index 0 to 1.
        assertEquals(1, sheet().dealerIndex);
        Dialog congratulation = dialog();
        LinearLayout winners = congratulation.findViewById(R.id.fireworkview);
        // 9 is the highest total, so Player 2 wins.
        assertEquals("Player 2", ((TextView) winners.getChildAt(0)).getText());
        assertEquals(string(R.string.youwon), ((TextView) winners.getChildAt(1)).getText());
        click(congratulation, R.id.btnclearsheet);
        assertEquals("", rows("SELECT * FROM points"));
        // Clearing from the end dialog moves every player's total into stats under game 1 and
        // sheet 1.
        assertEquals("1,1,1,5;1,1,2,9;1,1,3,2;1,1,4,7;1,1,5,1;1,1,6,3;",
                rows("SELECT game, sheet, player, points FROM stats ORDER BY player"));
    }

    @Test
    public void lowestWinsAndTiesNameEveryWinner() {
        // Bit 4 makes the lowest total win. Players 2 and 5 tie on 1, so both names come before
        // the plural text at index 2.
        rules(33 | 64 | 4, 1, 100);
        round(5, 1, 2, 7, 1, 3);
        LinearLayout winners = dialog().findViewById(R.id.fireworkview);
        assertEquals("Player 2", ((TextView) winners.getChildAt(0)).getText());
        assertEquals("Player 5", ((TextView) winners.getChildAt(1)).getText());
        assertEquals(string(R.string.youwon2), ((TextView) winners.getChildAt(2)).getText());
    }

    @Test
    public void thePointsLimitEndsAtOnceOrPlaysTheRoundOut() {
        // With the third argument 10, Player 1 reaching 10 sets bit 0 of pendingWinMask at once.
        rules(1 | 128, 10, 10);
        sheet().showPointsDialog(0);
        enter(10);
        assertEquals(1, sheet().pendingWinMask);

        sheet().clearPoints();
        // With bit 1024 the mask stays 0 until the round is complete. Then Players 1 and 2 both
        // have 10, which gives 1 | 2 = 3.
        rules(1 | 128 | 1024, 10, 10);
        sheet().showPointsDialog(0);
        enter(10);
        assertEquals(0, sheet().pendingWinMask);
        for (int player = 1; player < 6; player++) {
            assertEquals(0, sheet().pendingWinMask);
            sheet().showPointsDialog(player);
            enter(player == 1 ? 10 : 1);
        }
        assertEquals(3, sheet().pendingWinMask);
        assertEquals("Player 1", ((TextView) ((LinearLayout) dialog().findViewById(R.id.fireworkview))
                .getChildAt(0)).getText());
    }

    @Test
    public void theDealerIsSetBeforeTheFirstEntry() {
        rules(33 | 8, 10, 100);
        // Before any entry a long press on a name makes that player the dealer, and a second press
        // on the same name is refused.
        longPressName(2);
        assertEquals(2, sheet().dealerIndex);
        longPressName(2);
        assertEquals(string(R.string.erroralreadydealer), toast());
        round(4);
        // Once points exist the dealer cannot be moved, so index 2 stays.
        longPressName(3);
        assertEquals(string(R.string.errornodealerchange), toast());
        assertEquals(2, sheet().dealerIndex);
    }

    @Test
    public void clearSheetStoresTheResult() {
        menu(R.id.action_clearsheet);
        // An empty sheet is not cleared.
        assertEquals(string(R.string.erroralreadyempty), toast());
        round(4, 6);
        menu(R.id.action_clearsheet);
        AlertDialog confirm = (AlertDialog) dialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("", rows("SELECT * FROM points"));
        // Every player gets a stats row, including those at 0, and maxEntries is reset.
        assertEquals("1,4;2,6;3,0;4,0;5,0;6,0;", rows("SELECT player, points FROM stats"));
        assertEquals(0, sheet().maxEntries);
    }

    @Test
    public void undoRemovesTheLastEntryAndStepsTheDealerBack() {
        menu(R.id.action_undoentry);
        // With no entries undo only shows a toast.
        assertEquals(string(R.string.errornoundo), toast());
        round(1, 2, 3, 4, 5, 6);
        assertEquals(1, sheet().dealerIndex);
        click(dialog(), R.id.ButtonCancel);
        // The dialog left open by the round is closed first. The first undo takes back Player 6's
        // entry and moves the dealer back to 0.
        menu(R.id.action_undoentry);
        assertEquals(0, sheet().dealerIndex);
        assertEquals("0", total(5));
        assertEquals("5", total(4));
        // The second undo removes Player 5's entry, and the dealer stays at 0.
        menu(R.id.action_undoentry);
        assertEquals(0, sheet().dealerIndex);
        assertEquals("0", total(4));
    }
}
