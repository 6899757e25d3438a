package de.daltanor.apps.EasyScoreCard;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

/**
 * Both files are downloaded: they take the place of the database and the preferences, which are
 * reloaded, and every sheet reads its points, names and rules again.
 */
public class PrefsDownloadSuccessListener
        implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final CloudTransferTask task;
    public final File preferencesFile;

    public PrefsDownloadSuccessListener(CloudTransferTask task,
            File preferencesFile) {
        this.task = task;
        this.preferencesFile = preferencesFile;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
        String filesDir = task.listener.filesDir;
        MainActivity.database.close();
        task.file.renameTo(new File(filesDir + "/CardsScribbling.sdb"));
        preferencesFile.renameTo(new File(filesDir + "/../shared_prefs/MainActivity.xml"));
        // A multi-process open reloads the preferences file that changed under them.
        task.listener.activity.getSharedPreferences("MainActivity", Context.MODE_MULTI_PROCESS);
        MainActivity.database = task.listener.activity.openOrCreateDatabase(filesDir + "/CardsScribbling.sdb",
                Context.MODE_PRIVATE, null);
        MainActivity.database.enableWriteAheadLogging();
        for (androidx.fragment.app.Fragment fragment : MainActivity.fragments.values()) {
            ScoreSheetFragment sheet = (ScoreSheetFragment) fragment;
            sheet.onViewCreated(sheet.getView(), null);
            sheet.onResume();
        }
        task.listener.dialog.dismiss();
    }
}
