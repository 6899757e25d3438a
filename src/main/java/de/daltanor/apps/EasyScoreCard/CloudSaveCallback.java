package de.daltanor.apps.EasyScoreCard;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

/*
 * Event listener
 */
public class CloudSaveCallback implements OnSuccessListener<Object> {
	public final CloudTransferTask task;
	
	public CloudSaveCallback( CloudTransferTask task ) {
		this.task = task;		
	}
			
	/**
	 * On success, reopens the database, reports the save, keeps the user and pass values in memory
	 * and preferences, and closes the dialog.
	 */
	@Override
	public void onSuccess( Object object ) {
		// Replaces the static MainActivity.database handle with the file under the filesDir path.
		MainActivity.database = this.task.listener.activity.openOrCreateDatabase( this.task.listener.filesDir + "/CardsScribbling.sdb", MainActivity.MODE_PRIVATE, null );

		MainActivity.database.enableWriteAheadLogging();
		Snackbar.make(this.task.listener.rootView, R.string.hint_cloudsaved, Snackbar.LENGTH_SHORT).show();
		MainActivity.cloudUser = this.task.userName;
		MainActivity.cloudPass = this.task.password;
		MainActivity.preferencesEditor.putString("clouduser", this.task.userName);
		MainActivity.preferencesEditor.putString("cloudpass", this.task.password);
		// One apply writes both strings together, asynchronously.
		MainActivity.preferencesEditor.apply();
		this.task.listener.dialog.dismiss();
	}
}
