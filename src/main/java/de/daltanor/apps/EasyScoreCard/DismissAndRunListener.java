/*
 * On click, closes the dialog and 200 ms later runs a DismissAndRunTask, which calls
 * MainActivity.selectPage with the stored pageIndex.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

public class DismissAndRunListener implements View.OnClickListener {
	public final Dialog dialog;
	public final int pageIndex; 
	
	public DismissAndRunListener(MainActivity activity, Dialog dialog, int page) {
		this.dialog = dialog;
		pageIndex = page;
	}					
	
	@Override
	public void onClick( View view ) {
		dialog.dismiss();
		// The no-argument Handler posts to the looper of the thread handling the click.
		Handler handler = new Handler(); 
		handler.postDelayed( new DismissAndRunTask(this), 200);
	}				   							
}
