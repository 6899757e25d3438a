/*
 * Stand-in for the AndroidX FragmentStateAdapter: getItemCount() is the page count,
 * createFragment makes a page's fragment, which is kept and added to the host the first time the
 * page shows.
 */
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter {
    final FragmentActivity host;
    final Map<Integer, Fragment> pages = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity host) {
        this.host = host;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);

    /** The page's fragment, created and added to the host in the container on first use. */
    public Fragment page(int position, ViewGroup container) {
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            pages.put(position, fragment);
            host.add(fragment, container);
        }
        return fragment;
    }
}
