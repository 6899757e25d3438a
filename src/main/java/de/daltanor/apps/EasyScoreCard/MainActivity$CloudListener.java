package de.daltanor.apps.EasyScoreCard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A button listener of the store-sheet dialog: holds the activity, its files folder, the root
 * view for messages and the dialog, which the cloud tasks it starts read.
 */
public abstract class MainActivity$CloudListener implements View.OnClickListener {
    public final Activity this$0;
    public final String val$n;
    public final View val$p;
    public final Dialog val$m;

    public MainActivity$CloudListener(MainActivity activity, String filesDir, View rootView,
            Dialog dialog) {
        this$0 = activity;
        val$n = filesDir;
        val$p = rootView;
        val$m = dialog;
    }
}
