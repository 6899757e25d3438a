/* Stand-in for the storage client's Uri parser. */
package com.google.firebase.storage.internal;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class Util {
    public static Uri normalize(String uri) throws UnsupportedEncodingException {
        return Uri.parse(uri);
    }
}
