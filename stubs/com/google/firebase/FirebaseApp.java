/*
 * Stand-in for the FirebaseApp: getInstance() the default app, getOptions() its options, whose
 * storage bucket is here the local folder that the system property cloudstorage.folder names
 * (none: no bucket).
 */
package com.google.firebase;

public class FirebaseApp {
    final FirebaseOptions options = new FirebaseOptions();

    public static FirebaseApp getInstance() {
        return new FirebaseApp();
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
