/*
 * Saves the current rules as favorite slot index 5. The name typed in editfavname6 goes into the
 * static favRuleNames array. The rules read from the parent's dialog are then saved, and the edit
 * dialog closes.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.scorecard.listeners.ResourceViewFinder;

public class SaveFavoriteRulesSlot6Listener implements View.OnClickListener {
    public final SaveFavoriteRulesDialogListener listener;
    public final Dialog editDialog;

    public SaveFavoriteRulesSlot6Listener(SaveFavoriteRulesDialogListener listener,
            Dialog editDialog) {
        this.listener = listener;
        this.editDialog = editDialog;
    }

    @Override
    public void onClick(View v) {
        TextView name = (TextView) ResourceViewFinder.findDialogView(listener.mainActivity, listener.mainActivity.getResources(), "editfavname6", "id", editDialog);
        MainActivity.favRuleNames[5] = String.valueOf(name.getText());

        // The rules come from listener.dialog, not editDialog; editDialog only supplies the
        // favorite's name, which is already stored by this point.
        MainActivity.saveFavoriteRules(5, MainActivity.readRulesFromDialog(listener.mainActivity, listener.dialog));
        editDialog.dismiss();
    }

}
