// Stand-in for the support library's ViewPager: it shows one page of its adapter at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import b.m.a.q;

public class ViewPager extends FrameLayout {
    private final List<j> listeners = new ArrayList<>();
    private q adapter;
    private int current;
    private Fragment page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(q adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        page = null;
        current = 0;
        showCurrent();
    }

    public q getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void a(j listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        if (item != current) {
            current = item;
            page = null;
            for (j listener : new ArrayList<>(listeners)) {
                listener.b(item);
            }
        }
        showCurrent();
    }

    /** Makes the shown page again when its adapter no longer keeps it. */
    public void dataSetChanged() {
        if (page != null && adapter.a(page) == -2) {
            page = null;
        }
        showCurrent();
    }

    private void showCurrent() {
        if (page == null && adapter != null && current < adapter.a()) {
            removeAllViews();
            page = adapter.a(this, current);
        }
    }

    /** Page change listener: a(state) on scroll state, b(position) when a page is selected. */
    public interface j {
        void a(int state);

        void b(int position);

        void a(int position, float offset, int offsetPixels);
    }
}
