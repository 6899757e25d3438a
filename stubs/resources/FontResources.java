/* Stand-in for AndroidX ResourcesCompat.getFont under the name StatsActivity uses. */
package resources;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class FontResources {
    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
