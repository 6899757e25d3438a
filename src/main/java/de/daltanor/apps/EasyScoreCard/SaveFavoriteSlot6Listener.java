/*
 * Saves the current players as favorite slot index 5. The label typed in editfavname6 goes into
 * the static favPlayerNames array. The score sheet's playerNames array and the settings dialog are
 * passed to readNamesFromDialog. That array and the sheet's colors are then saved under the index,
 * and the save dialog closes.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.scorecard.listeners.ResourceViewFinder;

public class SaveFavoriteSlot6Listener implements View.OnClickListener {
    public final SaveAsFavoritesDialogListener listener;
    public final Dialog saveDialog;

    public SaveFavoriteSlot6Listener(SaveAsFavoritesDialogListener listener,
            Dialog saveDialog) {
        this.listener = listener;
        this.saveDialog = saveDialog;
    }

    @Override
    public void onClick(View v) {
        TextView name = (TextView) ResourceViewFinder.findDialogView(listener.mainActivity, listener.mainActivity.getResources(), "editfavname6", "id", saveDialog);
        MainActivity.favPlayerNames[5] = String.valueOf(name.getText());

        // This runs before saveFavoritePlayers, which receives the same playerNames array
        // afterwards. The names are taken from the settings dialog's editplayername fields, not
        // from saveDialog.
        MainActivity.readNamesFromDialog(listener.mainActivity, listener.scoreSheet.playerNames, "editplayername",
                listener.dialog);
        MainActivity.saveFavoritePlayers(5, listener.scoreSheet.playerNames, listener.scoreSheet.playerColors);
        saveDialog.dismiss();
    }

}
