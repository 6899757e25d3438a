/*
 * Finds a view in a dialog by resource name and type, resolving the numeric id at run time against
 * the activity's package.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import de.daltanor.apps.EasyScoreCard.MainActivity;

public final class ResourceViewFinder {
    public static View findDialogView(MainActivity activity, Resources resources, String name, String type, Dialog dialog) {
        // getIdentifier returns 0 when no resource has that name and type.
        return dialog.findViewById(resources.getIdentifier(name, type, activity.getPackageName()));
    }
}
