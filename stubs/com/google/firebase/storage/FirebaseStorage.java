/*
 * Stand-in for FirebaseStorage: getInstance(app, gs://folder) is the storage in that local
 * folder, getReference() its root reference.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    final File folder;

    FirebaseStorage(File folder) {
        this.folder = folder;
    }

    public static FirebaseStorage getInstance(FirebaseApp app, Uri bucket) {
        return new FirebaseStorage(bucket == null ? null
                : new File(bucket.getSchemeSpecificPart().substring(2)));
    }

    public StorageReference getReference() {
        return new StorageReference(folder, "");
    }
}
