/*
 * Stand-in for the FirebaseApp under its shrunk name: b() the default app, a() its liveness
 * check, c its options, whose f is the storage bucket: here the local folder that the system
 * property cloudstorage.folder names (none: no bucket).
 */
package com.google.firebase;

public class a_2 {
    public final Options c = new Options();

    public static class Options {
        public final String f = System.getProperty("cloudstorage.folder");
    }

    public static a_2 b() {
        return new a_2();
    }

    public void a() {
    }
}
