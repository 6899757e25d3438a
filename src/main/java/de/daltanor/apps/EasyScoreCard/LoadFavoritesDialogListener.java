/*
 * Opens a dialog for picking one of six stored favorite player sets when its view is tapped. Each
 * tap builds a fresh dialog on the settings dialog's context and fills its labels from
 * MainActivity.favPlayerNames. It then wires a cancel button and one slot listener per favorite.
 * The slot listeners read mainActivity, scoreSheet and dialog back from this object to apply the
 * chosen favorite.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.daltanor.apps.EasyScoreCardfree.R;

public class LoadFavoritesDialogListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final ScoreSheetFragment scoreSheet;
    public final Dialog dialog;

    public LoadFavoritesDialogListener(MainActivity mainActivity, ScoreSheetFragment scoreSheet, Dialog settingsDialog) {
        this.mainActivity = mainActivity;
        this.scoreSheet = scoreSheet;
        this.dialog = settingsDialog;
    }

    @Override
    public void onClick(View arg0) {
        // Read once per tap, so all six slot listeners share this one array reference. A later
        // reassignment of scoreSheet.playerNames is not seen by them.
        String[] storedPlayerNames = scoreSheet.playerNames;
        final Dialog loadDialog = new Dialog(dialog.getContext());

        loadDialog.setContentView(R.layout.popuploadfromfav);

        loadDialog.setTitle(R.string.loadfromfavtitle);
        // Follows setContentView so the showfavname views already exist in the load dialog when
        // they are filled.
        mainActivity.fillPlayerNames(MainActivity.favPlayerNames, "showfavname", loadDialog);

        Button cancel = (Button) loadDialog.findViewById(R.id.cancelloadfav);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the load dialog; no names or colors are touched.
                loadDialog.dismiss();
            }
        });

        ImageButton loadFav1 = (ImageButton) loadDialog.findViewById(R.id.loadfav1);
        // Button loadfavN gets the listener for slot index N-1, for example loadfav1 for index 0
        // and loadfav6 for index 5.
        loadFav1.setOnClickListener(new LoadFavoriteSlot1Listener(this, storedPlayerNames, loadDialog));

        ImageButton loadFav2 = (ImageButton) loadDialog.findViewById(R.id.loadfav2);
        loadFav2.setOnClickListener(new LoadFavoriteSlot2Listener(this, storedPlayerNames, loadDialog));

        ImageButton loadFav3 = (ImageButton) loadDialog.findViewById(R.id.loadfav3);
        loadFav3.setOnClickListener(new LoadFavoriteSlot3Listener(this, storedPlayerNames, loadDialog));

        ImageButton loadFav4 = (ImageButton) loadDialog.findViewById(R.id.loadfav4);
        loadFav4.setOnClickListener(new LoadFavoriteSlot4Listener(this, storedPlayerNames, loadDialog));

        ImageButton loadFav5 = (ImageButton) loadDialog.findViewById(R.id.loadfav5);
        loadFav5.setOnClickListener(new LoadFavoriteSlot5Listener(this, storedPlayerNames, loadDialog));

        ImageButton loadFav6 = (ImageButton) loadDialog.findViewById(R.id.loadfav6);
        loadFav6.setOnClickListener(new LoadFavoriteSlot6Listener(this, storedPlayerNames, loadDialog));

        // The dialog is shown only after every button has its listener.
        loadDialog.show();
    }
}
