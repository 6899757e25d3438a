package de.daltanor.apps.EasyScoreCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.TableLayout;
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
        assertEquals("1/3, Sheet 1", MainActivity.toolbar.getTitle().toString());
        assertEquals(MainActivity.toolbar.getTitle(), activity.getActionBar().getTitle());
        for (int i = 0; i < 6; i++) {
            assertEquals("Player " + (i + 1), ((TextView) sheet().Q.findViewById(activity.getResources()
                    .getIdentifier("tablePointsPlayer" + i, "id", activity.getPackageName()))).getText().toString());
        }
        assertEquals(0, ((TableLayout) sheet().Q.findViewById(R.id.tablePoints)).getChildCount());
        Cursor tables = MainActivity.database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name IN ('points','stats')", null);
        assertEquals(2, tables.getCount());
        tables.close();
        assertTrue(l0_2.a().d);
        View banner = activity.findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getHeight() > 0);
    }

    @Test
    public void backFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
