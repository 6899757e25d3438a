/*
 * Confirms clearing one sheet's statistics. It deletes that sheet's rows from the stats table,
 * shows a short notice, closes the dialog and finishes the statistics activity.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import de.daltanor.apps.EasyScoreCard.StatsActivity;
import de.daltanor.apps.EasyScoreCardfree.R;

public final class ClearStatsListener implements DialogInterface.OnClickListener {
    public final StatsActivity activity;
    public ClearStatsListener(StatsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Stored sheet numbers are one-based, so sheetIndex 0 deletes the rows with sheet=1.
        StatsActivity.database.execSQL("DELETE FROM stats WHERE(sheet=" + (activity.sheetIndex + 1) + ")");
        Toast.makeText(activity, activity.getString(R.string.hint_statscleared), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        activity.finish();
    }
}
