package de.daltanor.apps.EasyScoreCard;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

/**
 * A cloud transfer's first step: holds its button listener, the name and password typed, and the
 * file a download fills, which the listeners of its second step read.
 */
public abstract class CloudTransferTask<T> implements OnSuccessListener<T> {
    public final CloudListener listener;
    public final String userName;
    public final String password;
    public final File file;

    public CloudTransferTask(CloudListener listener, String userName,
            String password, File file) {
        this.listener = listener;
        this.userName = userName;
        this.password = password;
        this.file = file;
    }
}
