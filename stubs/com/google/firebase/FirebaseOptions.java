/* Stand-in for the FirebaseOptions: the storage bucket, the folder cloudstorage.folder names. */
package com.google.firebase;

public class FirebaseOptions {
    final String storageBucket = System.getProperty("cloudstorage.folder");

    public String getStorageBucket() {
        return storageBucket;
    }
}
