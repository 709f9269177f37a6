/*
 * Supplies a fragment pager's pages. Position 0 gets a StatusListFragment, position 1 a
 * MyStatusFragment, and every other position a GalleryFragment. The constructor fixes the page
 * count.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ImagePagerAdapter extends FragmentPagerAdapter {
    public int count;

    public ImagePagerAdapter(Context mContext, FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    /**
     * POSITION_NONE takes effect whenever the pager is told its data set changed.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Page 0 is the upload tab, 1 my status, 2 the top five.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StatusListFragment();
            case 1:
                return new MyStatusFragment();
            // Any position past 1, including positions beyond 2 when count exceeds 3, yields a new
            // GalleryFragment.
            default:
                return new GalleryFragment();
        }
    }

}
