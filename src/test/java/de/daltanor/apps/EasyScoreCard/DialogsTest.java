/*
 * Drives the rules and players dialogs through their views: switch dependencies and saving rules,
 * favourites for rules and players, renaming, removing and swapping players, and the colour
 * picker. Views are found by resource name through getIdentifier, so the names used here must
 * match the layouts. Each popup is reached through dialog(), while the outer dialog is kept in a
 * local variable and read again after the popup closes.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Switch;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppTest {

    /**
     * The number is appended to the name, so 3 looks up rulesswitch3.
     */
    Switch rule(Dialog dialog, int n) {
        return dialog.findViewById(activity.getResources().getIdentifier("rulesswitch" + n, "id",
                activity.getPackageName()));
    }

    TextView view(Dialog dialog, String name) {
        return dialog.findViewById(activity.getResources().getIdentifier(name, "id",
                activity.getPackageName()));
    }

    /**
     * Reads the drawable resource id that the name cell's background was created from, for example
     * R.drawable.plc0 for colour 0.
     */
    int nameBackground(int slot) {
        return shadowOf(sheet().getView().findViewById(activity.getResources().getIdentifier(
                "tablePointsPlayer" + slot, "id", activity.getPackageName())).getBackground())
                .getCreatedFromResId();
    }

    @Test
    public void rulesAreSetSavedAndLoadedAsFavourites() {
        // A stats row exists so that saving changed rules has statistics to clear, as the later
        // toast and the empty query check.
        MainActivity.database.execSQL("INSERT INTO stats VALUES (2460000.5, 1, 1, 1, 5)");
        menu(R.id.action_setrules);
        Dialog rules = dialog();
        assertTrue(rule(rules, 1).isChecked());
        assertTrue(rule(rules, 6).isChecked());
        assertFalse(rule(rules, 3).isChecked());

        // Toggling one switch is expected to move others: 5 turns 4 on and 6 off, 7 turns 6 on and
        // 5 off, 11 turns 8 on, and clearing 8 clears 11.
        rule(rules, 5).setChecked(true);
        assertTrue(rule(rules, 4).isChecked());
        assertFalse(rule(rules, 6).isChecked());
        rule(rules, 7).setChecked(true);
        assertTrue(rule(rules, 6).isChecked());
        assertFalse(rule(rules, 5).isChecked());
        rule(rules, 11).setChecked(true);
        assertTrue(rule(rules, 8).isChecked());
        rule(rules, 8).setChecked(false);
        assertFalse(rule(rules, 11).isChecked());
        rule(rules, 3).setChecked(true);
        view(rules, "rulesendround").setText("5");
        click(rules, R.id.saverules);
        // The saved bits sum to 109, and the end round of 5 becomes the sheet's roundLimit.
        assertEquals(1 | 4 | 8 | 32 | 64, sheet().getRules().rules);
        assertEquals(5, sheet().roundLimit);
        assertEquals(string(R.string.hint_statscleared), toast());
        assertEquals("", rows("SELECT * FROM stats"));

        menu(R.id.action_setrules);
        rules = dialog();
        // Slot 2's button stores the rules now in the dialog under the name Quick; the switch and
        // end round are then changed without saving, so loading has something to undo.
        click(rules, R.id.saverulesasfav);
        view(dialog(), "editfavname2").setText("Quick");
        click(dialog(), R.id.savefav2);
        rule(rules, 3).setChecked(false);
        view(rules, "rulesendround").setText("9");
        click(rules, R.id.loadrulesfromfavs);
        assertEquals("Quick", view(dialog(), "showfavname2").getText().toString());
        // Loading favourite 2 is expected to refill the rules dialog, which is still open: switch
        // 3 on again and end round 5.
        click(dialog(), R.id.loadfav2);
        assertTrue(rule(rules, 3).isChecked());
        assertEquals("5", view(rules, "rulesendround").getText().toString());
    }

    @Test
    public void playersAreRenamedRemovedAndSwapped() {
        // Six players get 1 to 6 points, so before the swap each total equals its player number.
        round(1, 2, 3, 4, 5, 6);
        click(dialog(), R.id.ButtonCancel);
        menu(R.id.action_setplayers);
        Dialog players = dialog();
        assertEquals("Player 3", view(players, "editplayername3").getText().toString());
        // Swapping slots 1 and 2 moves names and points together, both in the table and in the
        // database rows.
        click(players, R.id.ibSwap12);
        assertEquals("Player 2", view(players, "editplayername1").getText().toString());
        assertEquals("2", total(0));
        assertEquals("1,2;2,1;", rows("SELECT player, points FROM points WHERE player < 3 ORDER BY player"));
        // Clearing name 3 removes that player and its points; Anna, typed into slot 4, moves up to
        // index 2 and keeps player 4's total.
        view(players, "editplayername3").setText("");
        view(players, "editplayername4").setText("Anna");
        click(players, R.id.savenames);
        assertFalse(players.isShowing());
        assertEquals(5, sheet().playerCount);
        assertEquals("Anna", sheet().playerNames[2]);
        assertEquals("4", total(2));
        assertEquals("", rows("SELECT points FROM points WHERE points = 3"));
    }

    @Test
    public void colourPickerSetsColoursAndCancelRestoresThem() {
        menu(R.id.action_setplayers);
        Dialog players = dialog();
        // ibCol2 picks the colour for index 1; choosing btCol0 writes 0 there and turns on colour
        // icons.
        click(players, R.id.ibCol2);
        click(dialog(), activity.getResources().getIdentifier("btCol0", "id", activity.getPackageName()));
        assertEquals(0, sheet().playerColors[1]);
        assertTrue(sheet().useColorIcons);
        sheet().rebuildTable();
        assertEquals(R.drawable.plc0, nameBackground(1));
        click(players, R.id.ibCol1);
        click(dialog(), activity.getResources().getIdentifier("btCol1", "id", activity.getPackageName()));
        assertEquals(1, sheet().playerColors[0]);
        // Cancelling the players dialog is expected to undo both picks: colour icons off, index 0
        // back to 0 and index 1 back to 1.
        players.cancel();
        idle(0);
        assertFalse(sheet().useColorIcons);
        assertEquals(1, sheet().playerColors[1]);
        assertEquals(0, sheet().playerColors[0]);
    }

    @Test
    public void playersAreSavedAndLoadedAsFavourites() {
        menu(R.id.action_setplayers);
        Dialog players = dialog();
        view(players, "editplayername1").setText("Anna");
        click(players, R.id.ibCol1);
        // Favourite 1 saves Anna with colour 7; the name and colour are then changed, so the load
        // can be seen to restore both.
        click(dialog(), activity.getResources().getIdentifier("btCol7", "id", activity.getPackageName()));
        click(players, R.id.savenamesasfav);
        view(dialog(), "editfavname1").setText("Family");
        click(dialog(), R.id.savefav1);
        view(players, "editplayername1").setText("Bert");
        click(players, R.id.savenames);
        assertEquals("Bert", sheet().playerNames[0]);
        sheet().playerColors[0] = 3;

        menu(R.id.action_setplayers);
        players = dialog();
        click(players, R.id.loadnamesfromfavs);
        assertEquals("Family", view(dialog(), "showfavname1").getText().toString());
        // Loading is expected to apply the favourite at once and close the players dialog.
        click(dialog(), R.id.loadfav1);
        assertFalse(players.isShowing());
        assertEquals("Anna", sheet().playerNames[0]);
        assertEquals(7, sheet().playerColors[0]);
    }
}
