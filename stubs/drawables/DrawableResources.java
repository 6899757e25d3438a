/* Stand-in for AndroidX ContextCompat.getDrawable: the framework's drawable look-up. */
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableResources {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
