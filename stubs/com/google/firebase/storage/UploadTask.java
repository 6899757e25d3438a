/* Stand-in for the storage UploadTask, with its snapshot. */
package com.google.firebase.storage;

public class UploadTask {
    public static class TaskSnapshot {
    }
}
