package de.daltanor.apps.EasyScoreCard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import de.daltanor.apps.EasyScoreCardfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity from the manifest, as the launcher does, and prints what its first screen
 * shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + MainActivity.toolbar.getTitle());
        ScoreSheetFragment sheet = (ScoreSheetFragment) MainActivity.fragments.get(0);
        for (int i = 0; i < 8; i++) {
            String name = ((TextView) sheet.getView().findViewById(activity.getResources().getIdentifier(
                    "tablePointsPlayer" + i, "id", activity.getPackageName()))).getText().toString();
            if (!name.isEmpty()) {
                System.out.println("Player: " + name);
            }
        }
    }
}
