// Stand-in for the support library's ViewPager: it shows one page of its adapter at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;


public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int current;
    private Fragment page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        page = null;
        current = 0;
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        if (item != current) {
            current = item;
            page = null;
            // Only onPageSelected is called; the library's pager also reports scroll offsets and
            // scroll-state changes while moving between pages.
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
        showCurrent();
    }

    /** Makes the shown page again when its adapter no longer keeps it. */
    public void dataSetChanged() {
        if (page != null && adapter.getItemPosition(page) == FragmentPagerAdapter.POSITION_NONE) {
            page = null;
        }
        showCurrent();
    }

    /**
     * Only the current page is made; the library also keeps one page on each side ready by
     * default.
     */
    private void showCurrent() {
        if (page == null && adapter != null && current < adapter.getCount()) {
            removeAllViews();
            page = adapter.instantiateItem(this, current);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);

        void onPageScrolled(int position, float offset, int offsetPixels);
    }
}
