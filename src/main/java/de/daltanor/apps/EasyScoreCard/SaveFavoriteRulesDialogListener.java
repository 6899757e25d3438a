/*
 * On click, builds and shows a second dialog from the popupsaveasfav layout, fills its
 * "editfavname" fields from MainActivity.favRuleNames, and wires a cancel button plus six image
 * buttons. Each button gets its own slot listener (1 to 6), all receiving this listener and the
 * new dialog, so a slot listener can reach both mainActivity and the dialog it must close.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.daltanor.apps.EasyScoreCardfree.R;

/*
 * Event listener
 */
public class SaveFavoriteRulesDialogListener implements View.OnClickListener {
	public final Dialog dialog;
	public final MainActivity mainActivity;
  	
	public SaveFavoriteRulesDialogListener(MainActivity mainActivity, Dialog parentDialog) {
		this.mainActivity = mainActivity;
		dialog = parentDialog;
	}
	
	@Override
	public void onClick( View view ) {
		// The new dialog takes its context from the parent dialog; this code leaves the parent
		// open beneath it.
		final Dialog favDialog = new Dialog( dialog.getContext() );
		favDialog.setContentView(R.layout.popupsaveasfav);
		favDialog.setTitle(R.string.saveasfavtitle);
		mainActivity.fillPlayerNames(MainActivity.favRuleNames, "editfavname", favDialog);
		
		((Button)favDialog.findViewById(R.id.cancelsavefav)).setOnClickListener(new View.OnClickListener() {
  
			@Override
			public void onClick(View v)	{
   				// Cancel closes only the favorites dialog, not the parent.
   				favDialog.dismiss();
   			}
   		});  		
   		
   		((ImageButton)favDialog.findViewById(R.id.savefav1)).setOnClickListener(new SaveFavoriteRulesSlot1Listener(this, favDialog));   		
   		((ImageButton)favDialog.findViewById(R.id.savefav2)).setOnClickListener(new SaveFavoriteRulesSlot2Listener(this, favDialog));
   		((ImageButton)favDialog.findViewById(R.id.savefav3)).setOnClickListener(new SaveFavoriteRulesSlot3Listener(this, favDialog));
   		((ImageButton)favDialog.findViewById(R.id.savefav4)).setOnClickListener(new SaveFavoriteRulesSlot4Listener(this, favDialog));
   		((ImageButton)favDialog.findViewById(R.id.savefav5)).setOnClickListener(new SaveFavoriteRulesSlot5Listener(this, favDialog));
   		((ImageButton)favDialog.findViewById(R.id.savefav6)).setOnClickListener(new SaveFavoriteRulesSlot6Listener(this, favDialog));
  		// Shown only after every button has its listener.
  		favDialog.show();
	}
}
