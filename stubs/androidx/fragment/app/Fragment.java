/*
 * Stand-in for the AndroidX Fragment: its view, set by the host before onViewCreated runs, the
 * host as its context, the host's resources, layout inflater and strings, whether it is added,
 * and the pause and resume the host passes on.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    View mView;
    FragmentActivity host;

    public View getView() {
        return mView;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public LayoutInflater getLayoutInflater() {
        return host.getLayoutInflater();
    }

    public String getString(int resId) {
        return host.getString(resId);
    }

    public boolean isAdded() {
        return host != null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
