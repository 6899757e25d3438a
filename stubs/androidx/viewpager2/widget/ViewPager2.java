/*
 * Stand-in for the AndroidX ViewPager2, under the shrunk member names the sources call: it shows
 * the current page's fragment and tells the callbacks in o.a when a page shows.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {

    /** Page transformer. */
    public interface g_2 {
    }

    /** Page change callback: b(position, offset, offsetPixels). */
    public abstract static class e_2 {
        public void b(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /** The registered page change callbacks. */
    public static class Callbacks {
        public final List<e_2> a = new ArrayList<>();
    }

    public final Callbacks o = new Callbacks();
    FragmentStateAdapter adapter;
    int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first page shows once the caller has finished, as after a layout pass. */
    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        post(() -> c(currentItem, false));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        c(item, true);
    }

    public void c(int item, boolean smoothScroll) {
        currentItem = Math.max(0, Math.min(item, adapter.c() - 1));
        Fragment fragment = adapter.page(currentItem, this);
        if (fragment.getView().getParent() != this) {
            removeAllViews();
            addView(fragment.getView());
        }
        for (e_2 callback : new ArrayList<>(o.a)) {
            callback.b(currentItem, 0f, 0);
        }
    }

    public void setPageTransformer(g_2 transformer) {
    }
}
