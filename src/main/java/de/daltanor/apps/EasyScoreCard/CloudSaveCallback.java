package de.daltanor.apps.EasyScoreCard;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

import tasks.SuccessListener;

/*
 * Event listener
 */
public class CloudSaveCallback implements SuccessListener {
	public final MainActivity$CloudListener$SaveTask task;
	
	public CloudSaveCallback( MainActivity$CloudListener$SaveTask task ) {
		this.task = task;		
	}
			
	/**
	 * On success, reopens the database, reports the save, keeps the user and pass values in memory
	 * and preferences, and closes the val$m dialog.
	 */
	@Override
	public void onSuccess( Object object ) {
		// Replaces the static MainActivity.database handle with the file under the val$n path.
		MainActivity.database = this.task.this$1.this$0.openOrCreateDatabase( ("" + this.task.this$1.val$n) + "/CardsScribbling.sdb", MainActivity.MODE_PRIVATE, null );

		MainActivity.database.enableWriteAheadLogging();
		Snackbar.make(this.task.this$1.val$p, R.string.hint_cloudsaved, Snackbar.LENGTH_SHORT).show();
		MainActivity.cloudUser = this.task.val$b;
		MainActivity.cloudPass = this.task.val$c;
		MainActivity.preferencesEditor.putString("clouduser", this.task.val$b);
		MainActivity.preferencesEditor.putString("cloudpass", this.task.val$c);
		// One apply writes both strings together, asynchronously.
		MainActivity.preferencesEditor.apply();
		this.task.this$1.val$m.dismiss();
	}
}
