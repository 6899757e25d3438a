/*
 * Stand-in for FirebaseStorage under its shrunk name: a(app, gs://folder) is the storage in that
 * local folder, b() its root reference.
 */
package m5;

import android.net.Uri;

import java.io.File;

public class c_2 {
    final File folder;

    c_2(File folder) {
        this.folder = folder;
    }

    public static c_2 a(com.google.firebase.a_2 app, Uri bucket) {
        return new c_2(bucket == null ? null : new File(bucket.getSchemeSpecificPart().substring(2)));
    }

    public i_2 b() {
        return new i_2(folder, "");
    }
}
