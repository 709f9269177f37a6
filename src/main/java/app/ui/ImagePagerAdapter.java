package app.ui;

import android.content.Context;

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

}
