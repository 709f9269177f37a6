package recovery.photo.core.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import app.model.FileEntry;
import app.storage.MediaScanner;
import app.storage.RestoreFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Copies the given files into RestoredPhotos off the main thread. Then each copy is handed to the
 * media scanner, a toast says how many were restored, and 2000 is posted so the selection clears.
 */
public class RestoreFilesTask extends AsyncTask<Void, Void, ArrayList<File>> {
    public final Activity activity;
    public final ArrayList<FileEntry> files;
    public final Handler handler;

    public RestoreFilesTask(Activity activity, ArrayList<FileEntry> files, Handler handler) {
        this.activity = activity;
        this.files = files;
        this.handler = handler;
    }

    @Override
    protected ArrayList<File> doInBackground(Void... params) {
        ArrayList<File> copies = new ArrayList<>();
        File folder = new File(RestoreFolder.restoredPhotosPath);
        folder.mkdirs();
        for (FileEntry file : files) {
            File source = new File(file.path);
            File copy = new File(folder, source.getName());
            // A name already taken in RestoredPhotos gets a number in front, so no copy overwrites another.
            for (int n = 1; copy.exists(); n++) {
                copy = new File(folder, n + "_" + source.getName());
            }
            // A file that can't be read or written is left out of the count.
            try {
                Files.copy(source.toPath(), copy.toPath());
                copies.add(copy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copies;
    }

    @Override
    protected void onPostExecute(ArrayList<File> copies) {
        for (File copy : copies) {
            new MediaScanner(activity, copy);
        }
        Toast.makeText(activity, copies.size() + " files restored", Toast.LENGTH_SHORT).show();
        handler.sendEmptyMessage(2000);
    }
}
