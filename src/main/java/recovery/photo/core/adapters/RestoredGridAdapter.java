package recovery.photo.core.adapters;

import android.app.Activity;

import app.model.FileEntry;

import java.util.ArrayList;

/**
 * The grid of the restored screen, which works as GridAdapter does.
 */
public class RestoredGridAdapter extends GridAdapter {

    public RestoredGridAdapter(Activity activity, ArrayList<FileEntry> files) {
        super(activity, files);
    }
}
