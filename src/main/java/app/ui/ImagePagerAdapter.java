package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import b.m.a.j;
import b.m.a.q;

public class ImagePagerAdapter extends q {
    public int count;

    /**
     * The context is not stored; only the page count is kept.
     */
    public ImagePagerAdapter(Context mContext, j fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int a(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public int a() {
        return count;
    }

    /**
     * Page 0 is the upload tab, 1 my status, 2 the top five.
     */
    @Override
    public Fragment b(int position) {
        switch (position) {
            case 0:
                return new StatusListFragment();
            case 1:
                return new MyStatusFragment();
            default:
                return new GalleryFragment();
        }
    }

}
