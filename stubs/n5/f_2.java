/* Stand-in for the storage client's Uri parser under its shrunk name. */
package n5;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class f_2 {
    public static Uri c(String uri) throws UnsupportedEncodingException {
        return Uri.parse(uri);
    }
}
