/*
 * Opens a dialog for storing the current players as one of six favorites when its view is tapped.
 * A new dialog is built on the settings dialog's context, and its editfavname fields are prefilled
 * from MainActivity.favPlayerNames. Each save button gets a slot listener that reads this object's
 * mainActivity, dialog and scoreSheet. Cancel closes the dialog without writing anything.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.daltanor.apps.EasyScoreCardfree.R;

public class SaveAsFavoritesDialogListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;
    public final ScoreSheetFragment scoreSheet;

    /**
     * The parameter order differs from LoadFavoritesDialogListener: here the settings dialog comes
     * before the score sheet.
     */
    public SaveAsFavoritesDialogListener(MainActivity mainActivity, Dialog settingsDialog, ScoreSheetFragment scoreSheet) {
        this.mainActivity = mainActivity;
        this.dialog = settingsDialog;
        this.scoreSheet = scoreSheet;
    }

    @Override
    public void onClick(View arg0) {
        final Dialog saveDialog = new Dialog(dialog.getContext());
        saveDialog.setContentView(R.layout.popupsaveasfav);
        saveDialog.setTitle(R.string.saveasfavtitle);
        // Must follow setContentView, since the editfavname fields are looked up inside
        // saveDialog's layout.
        mainActivity.fillPlayerNames(MainActivity.favPlayerNames, "editfavname", saveDialog);

        Button cancel = (Button) saveDialog.findViewById(R.id.cancelsavefav);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                saveDialog.dismiss();
            }
        });

        ImageButton buttonSave1 = (ImageButton) saveDialog.findViewById(R.id.savefav1);
        // Button savefavN maps to slot index N-1 inside its listener, which closes only saveDialog
        // and leaves the settings dialog open.
        buttonSave1.setOnClickListener(new SaveFavoriteSlot1Listener(this, saveDialog));

        ImageButton buttonSave2 = (ImageButton) saveDialog.findViewById(R.id.savefav2);
        buttonSave2.setOnClickListener(new SaveFavoriteSlot2Listener(this, saveDialog));

        ImageButton buttonSave3 = (ImageButton) saveDialog.findViewById(R.id.savefav3);
        buttonSave3.setOnClickListener(new SaveFavoriteSlot3Listener(this, saveDialog));

        ImageButton buttonSave4 = (ImageButton) saveDialog.findViewById(R.id.savefav4);
        buttonSave4.setOnClickListener(new SaveFavoriteSlot4Listener(this, saveDialog));

        ImageButton buttonSave5 = (ImageButton) saveDialog.findViewById(R.id.savefav5);
        buttonSave5.setOnClickListener(new SaveFavoriteSlot5Listener(this, saveDialog));

        ImageButton buttonSave6 = (ImageButton) saveDialog.findViewById(R.id.savefav6);
        buttonSave6.setOnClickListener(new SaveFavoriteSlot6Listener(this, saveDialog));

        saveDialog.show();
    }
}
