/* Stand-in for the storage FileDownloadTask, with its snapshot. */
package com.google.firebase.storage;

public class FileDownloadTask {
    public static class TaskSnapshot {
    }
}
