/*
 * Stand-in for the AppCompat action bar: setTitle(text), also under its shrunk name n(text), sets
 * the title of the framework action bar.
 */
package base;

import android.app.ActionBar;

public class BaseActionBar {
    final ActionBar actionBar;

    public BaseActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(String title) {
        actionBar.setTitle(title);
    }

    public void n(String title) {
        setTitle(title);
    }
}
