// Stand-in for the support library's fragment pager adapter. getCount() and getItem(int) are the
// page count and the page fragment that each adapter gives.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public abstract class FragmentPagerAdapter {
    /** A shown page is unchanged. */
    public static final int POSITION_UNCHANGED = -1;
    /** A shown page is gone, to be made again. */
    public static final int POSITION_NONE = -2;

    private final FragmentManager fragmentManager;
    public ViewPager pager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract int getCount();

    /** A new fragment for the page at the position. */
    public abstract Fragment getItem(int position);

    /** The position of a shown page after a change. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** Tells the pager that the pages have changed. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }

    /** Shows the page at the position in the container and returns its fragment. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragment.show(fragmentManager.activity, container);
        return fragment;
    }
}
