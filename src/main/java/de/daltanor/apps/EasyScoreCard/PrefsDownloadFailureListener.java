/*
 * Reports a failed preferences download with a long snackbar showing hint_clouderror2 on the
 * listener's root view, then vibrates for 50; unlike the upload's failure listener, it does
 * nothing to the database.
 */
package de.daltanor.apps.EasyScoreCard;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

/** The preferences download failed: reports it and vibrates, as the database download's does. */
public class PrefsDownloadFailureListener implements OnFailureListener {
    public final CloudTransferTask task;

    public PrefsDownloadFailureListener(CloudTransferTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        Snackbar.make(task.listener.rootView, R.string.hint_clouderror2, Snackbar.LENGTH_LONG)
                .show();
        MainActivity.vibrate(task.listener.rootView.getContext(), 50);
    }
}
