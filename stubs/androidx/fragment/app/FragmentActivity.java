/*
 * Stand-in for the AndroidX FragmentActivity: a framework Activity that hosts the page fragments
 * and passes its resume and pause on to them.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity {
    final List<Fragment> added = new ArrayList<>();
    boolean resumed;

    /** Adds a fragment: its view is created in the container, and it resumes with its host. */
    public void add(Fragment fragment, ViewGroup container) {
        fragment.host = this;
        added.add(fragment);
        fragment.mView = fragment.onCreateView(getLayoutInflater(), container, null);
        fragment.onViewCreated(fragment.mView, null);
        if (resumed) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        for (Fragment fragment : added) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        for (Fragment fragment : added) {
            fragment.onPause();
        }
    }
}
