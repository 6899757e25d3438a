/*
 * Stand-in for the AndroidX ViewPager2: it shows the current page's fragment and tells the
 * registered callbacks when a page shows.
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

    public interface PageTransformer {
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    FragmentStateAdapter adapter;
    int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first page shows once the caller has finished, as after a layout pass. */
    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        post(() -> setCurrentItem(currentItem, false));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and only onPageScrolled is sent. ViewPager2 can animate and also
     * sends onPageSelected.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        Fragment fragment = adapter.page(currentItem, this);
        if (fragment.getView().getParent() != this) {
            removeAllViews();
            addView(fragment.getView());
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrolled(currentItem, 0f, 0);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /**
     * The transformer is dropped; ViewPager2 applies it while pages scroll.
     */
    public void setPageTransformer(PageTransformer transformer) {
    }
}
