/*
 * Runs when the first button in the load dialog is tapped. It passes slot index 0 with the score
 * sheet's color and name arrays to loadPlayerColors and loadPlayerNames, then applies the names
 * and closes the load dialog.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;

public class LoadFavoriteSlot1Listener implements View.OnClickListener {
    public final LoadFavoritesDialogListener listener;
    public final String[] names;
    public final Dialog dialog;

    public LoadFavoriteSlot1Listener(LoadFavoritesDialogListener listener,
            String[] names, Dialog dialog) {
        this.listener = listener;
        this.names = names;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        int[] playerColors = listener.scoreSheet.playerColors;
        MainActivity.loadPlayerColors(0, playerColors);
        listener.scoreSheet.playerColors = playerColors;
        
        // names is the score sheet's playerNames array, captured by the parent listener;
        // applyPlayerNames is given the settings dialog.
        MainActivity.loadPlayerNames(0, names);
        MainActivity.applyPlayerNames(listener.mainActivity, listener.scoreSheet, names, listener.dialog);
        // Only the load dialog closes; the settings dialog stays open.
        dialog.dismiss();
    }

}
