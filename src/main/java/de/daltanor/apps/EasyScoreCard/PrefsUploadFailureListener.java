/*
 * Handles a failed preferences upload: shows hint_clouderror in a long snackbar, vibrates, then
 * opens the database file again with write-ahead logging as the shared MainActivity.database.
 */
package de.daltanor.apps.EasyScoreCard;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

/**
 * The preferences upload failed: reports it, vibrates and reopens the database, as the database
 * upload's failure does.
 */
public class PrefsUploadFailureListener implements OnFailureListener {
    public final CloudTransferTask task;

    public PrefsUploadFailureListener(CloudTransferTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        Snackbar.make(task.listener.rootView, R.string.hint_clouderror, Snackbar.LENGTH_LONG)
                .show();
        MainActivity.vibrate(task.listener.rootView.getContext(), 50);
        // Reassigns the shared handle so later queries have an open database after the failed
        // transfer; the cloud test checks isOpen after exactly such a failure.
        MainActivity.database = task.listener.activity.openOrCreateDatabase(task.listener.filesDir +
                "/CardsScribbling.sdb", Context.MODE_PRIVATE, null);
        MainActivity.database.enableWriteAheadLogging();
    }
}
