package de.daltanor.apps.EasyScoreCard;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

/**
 * The preferences upload failed: reports it, vibrates and reopens the database, as the database
 * upload's failure does.
 */
public class PrefsUploadFailureListener implements q3.d_2 {
    public final MainActivity$CloudListener$SaveTask task;

    public PrefsUploadFailureListener(MainActivity$CloudListener$SaveTask task) {
        this.task = task;
    }

    @Override
    public void c(Exception e) {
        Snackbar.j(task.this$1.val$p, R.string.hint_clouderror, 0).l();
        MainActivity.vibrate(task.this$1.val$p.getContext(), 50);
        MainActivity.database = task.this$1.this$0.openOrCreateDatabase(task.this$1.val$n +
                "/CardsScribbling.sdb", Context.MODE_PRIVATE, null);
        MainActivity.database.enableWriteAheadLogging();
    }
}
