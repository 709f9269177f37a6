package recovery.photo.core.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.FileEntry;

import com.brarorel.instantphotorecovery.R;

import java.util.ArrayList;

/**
 * One cell a file: a small thumbnail, marked while the file is selected. A tap on a cell toggles
 * its selection.
 */
public class GridAdapter extends BaseAdapter {
    /** Thumbnails are decoded at about this size, in pixels, or larger. */
    public static final int THUMBNAIL_SIZE = 200;

    public final Activity activity;
    public ArrayList<FileEntry> files;

    public GridAdapter(Activity activity, ArrayList<FileEntry> files) {
        this.activity = activity;
        this.files = files;
    }

    public ArrayList<FileEntry> getSelectedItems() {
        ArrayList<FileEntry> selected = new ArrayList<>();
        for (FileEntry file : files) {
            if (file.selected) {
                selected.add(file);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = activity.getLayoutInflater().inflate(R.layout.grid_item, parent, false);
        }
        final FileEntry file = files.get(position);
        // A cell that already shows this file keeps its thumbnail, so a tap doesn't decode again.
        if (!file.path.equals(cell.getTag())) {
            ((ImageView) cell.findViewById(R.id.ivThumb)).setImageBitmap(thumbnail(file.path));
            cell.setTag(file.path);
        }
        cell.findViewById(R.id.ivSelected).setVisibility(file.selected ? View.VISIBLE : View.GONE);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file.selected = !file.selected;
                notifyDataSetChanged();
            }
        });
        return cell;
    }

    /**
     * Decodes the file at a power-of-two fraction of its size, no smaller than THUMBNAIL_SIZE.
     */
    public static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
