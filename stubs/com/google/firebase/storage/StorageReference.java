/*
 * Stand-in for the StorageReference: a path in the storage folder; child(path) a child, putFile(uri)
 * uploads that file there, getFile(file) downloads the object into the given file.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    final File folder;
    final String path;

    StorageReference(File folder, String path) {
        this.folder = folder;
        this.path = path;
    }

    /**
     * Joins with a slash and no cleanup, unlike Firebase, which normalizes slashes in the path.
     */
    public StorageReference child(String child) {
        return new StorageReference(folder, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * A local file copy stands in for the upload.
     */
    public StorageTask<UploadTask.TaskSnapshot> putFile(Uri file) {
        return new StorageTask<>(() -> {
            copy(new File(file.getPath()), object());
            return new UploadTask.TaskSnapshot();
        });
    }

    public StorageTask<FileDownloadTask.TaskSnapshot> getFile(File destination) {
        return new StorageTask<>(() -> {
            copy(object(), destination);
            return new FileDownloadTask.TaskSnapshot();
        });
    }

    File object() throws IOException {
        if (folder == null) {
            throw new IOException("No storage bucket is set");
        }
        return new File(folder, path);
    }

    static void copy(File source, File target) throws IOException {
        Files.createDirectories(target.getParentFile().toPath());
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
