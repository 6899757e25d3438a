package de.daltanor.apps.EasyScoreCard;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

/** The preferences download failed: reports it and vibrates, as the database download's does. */
public class PrefsDownloadFailureListener implements q3.d_2 {
    public final CloudTransferTask task;

    public PrefsDownloadFailureListener(CloudTransferTask task) {
        this.task = task;
    }

    @Override
    public void c(Exception e) {
        Snackbar.make(task.listener.rootView, R.string.hint_clouderror2, Snackbar.LENGTH_LONG)
                .show();
        MainActivity.vibrate(task.listener.rootView.getContext(), 50);
    }
}
