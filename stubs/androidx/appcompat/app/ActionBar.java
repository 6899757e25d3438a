/* Stand-in for the AppCompat action bar: setTitle(text) sets the title of the framework one. */
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
