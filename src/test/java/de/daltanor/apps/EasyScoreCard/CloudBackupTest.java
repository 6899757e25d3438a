/*
 * Tests the cloud backup through the store-sheet dialog, against a bucket in a temporary folder
 * named by the cloudstorage.folder system property. One test saves points, a name and rules,
 * changes them, and expects loading to bring the saved values back. The other covers the length
 * checks on name and password, an unknown name, and a missing bucket.
 */
package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.QueuedWork;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest extends AppTest {
    @Rule
    public TemporaryFolder bucket = new TemporaryFolder();

    @Before
    public void useBucket() {
        // The property is set before each test and cleared after it, so no run sees another run's
        // bucket.
        System.setProperty("cloudstorage.folder", bucket.getRoot().getPath());
    }

    @After
    public void dropBucket() {
        System.clearProperty("cloudstorage.folder");
    }

    /** Opens the store-sheet dialog, types the name and password and presses the button. */
    Dialog transfer(String name, String password, int button) {
        // Flushes pending preference writes so that the preferences file holds current values
        // before the transfer reads it.
        QueuedWork.waitToFinish();
        menu(R.id.action_storesheet);
        Dialog cloud = dialog();
        ((TextView) cloud.findViewById(activity.getResources().getIdentifier("editcloudname", "id",
                activity.getPackageName()))).setText(name);
        ((TextView) cloud.findViewById(activity.getResources().getIdentifier("editcloudpass", "id",
                activity.getPackageName()))).setText(password);
        click(cloud, button);
        return cloud;
    }

    @Test
    public void sheetsAreSavedInTheCloudAndLoadedBack() {
        round(5, 9);
        // The points dialog opens again for the next player, so it is cancelled to get back to the
        // sheet.
        click(dialog(), R.id.ButtonCancel);
        sheet().playerNames[0] = "Anna";
        rules(33 | 512, 10, 100);
        // Pausing stores the sheet, which the final check of playername_0_0 relies on, so the
        // upload carries Anna and the rules.
        controller.pause().resume();
        Dialog cloud = transfer("gamers", "secret123", R.id.savetocloud);
        assertEquals(string(R.string.hint_cloudsaved), toast());
        assertFalse(cloud.isShowing());
        assertEquals("gamers", MainActivity.preferences.getString("clouduser", ""));
        assertEquals("secret123", MainActivity.preferences.getString("cloudpass", ""));

        round(3);
        sheet().playerNames[0] = "Bert";
        rules(33, 10, 100);
        controller.pause().resume();
        // Round 3, Bert and rule 33 are never uploaded, so loading is expected to replace them:
        // the rows are player 1 with 5 and player 2 with 9, and total 0 reads 5 again.
        cloud = transfer("gamers", "secret123", R.id.loadfromcloud);
        assertFalse(cloud.isShowing());
        assertEquals("1,5;2,9;", rows("SELECT player, points FROM points ORDER BY player"));
        assertEquals("Anna", sheet().playerNames[0]);
        assertEquals(33 | 512, sheet().getRules().rules);
        assertEquals("5", total(0));
        controller.pause();
        assertEquals("Anna", MainActivity.preferences.getString("playername_0_0", ""));
    }

    @Test
    public void shortNamesPasswordsUnknownNamesAndNoBucketFail() {
        // A five-letter name and a seven-letter password are each refused before any upload, while
        // six letters and nine letters pass; the bucket stays empty.
        transfer("gamer", "secret123", R.id.savetocloud);
        assertEquals(string(R.string.hint_shortuser), toast());
        transfer("gamers", "secret1", R.id.savetocloud);
        assertEquals(string(R.string.hint_shortpass), toast());
        assertArrayEquals(new String[0], bucket.getRoot().list());
        transfer("nobody", "secret123", R.id.loadfromcloud);
        assertEquals(string(R.string.hint_clouderror2), toast());
        // With the property gone there is no bucket, so the save fails with hint_clouderror and
        // the database must be open again afterwards.
        System.clearProperty("cloudstorage.folder");
        transfer("gamers", "secret123", R.id.savetocloud);
        assertEquals(string(R.string.hint_clouderror), toast());
        assertTrue(MainActivity.database.isOpen());
    }
}
