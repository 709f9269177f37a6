// Stand-in for the support library's fragment pager adapter (shrunk name b.m.a.q). a() and b(int)
// are the page count and the page fragment that each adapter gives.
package b.m.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public abstract class q {
    public final j b;
    public ViewPager pager;

    public q(j fm) {
        b = fm;
    }

    /** The number of pages. */
    public abstract int a();

    /** A new fragment for the page at the position. */
    public abstract Fragment b(int position);

    /** The position of a shown page after a change: -1 unchanged, -2 gone, to be made again. */
    public int a(Object object) {
        return -1;
    }

    /** Tells the pager that the pages have changed. */
    public void c() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }

    /** Shows the page at the position in the container and returns its fragment. */
    public Fragment a(ViewGroup container, int position) {
        Fragment fragment = b(position);
        fragment.show(b.a, container);
        return fragment;
    }
}
