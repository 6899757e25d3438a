/* Stand-in for AndroidX ContextCompat under its shrunk name: b(context, id) is the colour. */
package a0;

import android.content.Context;

public class a_2 {
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
