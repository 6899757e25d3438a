package de.daltanor.apps.EasyScoreCard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A button listener of the store-sheet dialog: holds the activity, its files folder, the root
 * view for messages and the dialog, which the cloud tasks it starts read.
 */
public abstract class CloudListener implements View.OnClickListener {
    public final Activity activity;
    public final String filesDir;
    public final View rootView;
    public final Dialog dialog;

    public CloudListener(MainActivity activity, String filesDir, View rootView,
            Dialog dialog) {
        this.activity = activity;
        this.filesDir = filesDir;
        this.rootView = rootView;
        this.dialog = dialog;
    }
}
