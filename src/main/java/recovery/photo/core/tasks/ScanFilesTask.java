package recovery.photo.core.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import app.model.FileEntry;
import app.storage.RestoreFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Looks for image files off the main thread: "all" walks the whole external storage, hidden
 * folders included, and "restored" the RestoredPhotos folder. It posts 3000 with the running count
 * for each file found, then 1000 with the ArrayList of FileEntry.
 */
public class ScanFilesTask extends AsyncTask<String, Void, Void> {
    public final Handler handler;
    public final ArrayList<FileEntry> found = new ArrayList<>();

    /**
     * The activity is not stored; the results go to the handler.
     */
    public ScanFilesTask(Activity activity, Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(String... modes) {
        File root = "restored".equals(modes[0])
                ? new File(RestoreFolder.restoredPhotosPath)
                : Environment.getExternalStorageDirectory();
        scan(root);
        handler.obtainMessage(1000, found).sendToTarget();
        return null;
    }

    /**
     * A missing or unreadable folder lists nothing, so it adds nothing.
     */
    public void scan(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child);
            } else if (isImage(child.getName())) {
                found.add(new FileEntry(child.getAbsolutePath(), false));
                handler.obtainMessage(3000, found.size()).sendToTarget();
            }
        }
    }

    public static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".png") || lower.endsWith(".gif");
    }
}
