/*
 * Stand-in for the StorageReference under its shrunk name: a path in the storage folder; b(path)
 * a child, f(uri) uploads that file there, d(file) downloads the object into the given file.
 */
package m5;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class i_2 {
    final File folder;
    final String path;

    i_2(File folder, String path) {
        this.folder = folder;
        this.path = path;
    }

    public i_2 b(String child) {
        return new i_2(folder, path.isEmpty() ? child : path + "/" + child);
    }

    public o_2<t_2.b_2> f(Uri file) {
        return new o_2<>(() -> {
            copy(new File(file.getPath()), object());
            return new t_2.b_2();
        });
    }

    public o_2<b_2.a_2> d(File destination) {
        return new o_2<>(() -> {
            copy(object(), destination);
            return new b_2.a_2();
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
