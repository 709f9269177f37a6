/*
 * Exercises ScannerActivity and RestoredScannerActivity against real files in Robolectric's
 * external storage and in RestoredPhotos. prepare makes AsyncTasks run inline on their executing
 * thread and empties RestoredPhotos, so restore counts start at zero. photo writes a bundled asset
 * image under a chosen name, and names reduces entries to bare file names. idle drains the main
 * looper so that scan counts, task results and handler messages are delivered before each
 * assertion.
 */
package com.brarorel.instantphotorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import app.model.FileEntry;
import app.storage.RestoreFolder;

import com.brarorel.instantphotorecovery.Activities.RestoredScannerActivity;
import com.brarorel.instantphotorecovery.Activities.ScannerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning, restoring and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRestoreTest {
    private File restored;

    @Before
    public void prepare() throws IOException {
        // Runnable::run runs background work on the calling thread, so results are ready once the
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        restored = new File(RestoreFolder.restoredPhotosPath);
        // Only the files directly inside RestoredPhotos are removed. The exists check avoids a
        // null listFiles result when the folder is missing.
        for (File old : restored.exists() ? restored.listFiles() : new File[0]) {
            old.delete();
        }
    }

    private static File photo(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (InputStream picture = RuntimeEnvironment.getApplication().getAssets().open("3.jfif")) {
            // REPLACE_EXISTING lets a name be written again without failing.
            Files.copy(picture, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static List<String> names(List<FileEntry> entries) {
        List<String> names = new ArrayList<>();
        for (FileEntry entry : entries) {
            names.add(new File(entry.path).getName());
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanFindsImagesInHiddenFoldersAndRestoresTheSelectedOnes() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        photo(new File(storage, "DCIM"), "a.jpg");
        // The two a.jpg files in different folders, the upper-case extension in a hidden folder
        // and the root gif make four images. notes.txt must not be found.
        photo(new File(storage, "Pictures/other"), "a.jpg");
        photo(new File(storage, ".thumbs/deep"), "b.PNG");
        photo(storage, "c.gif");
        Files.write(new File(storage, "notes.txt").toPath(), "text".getBytes());

        ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);
        idle();
        List<String> found = names(scanner.items);
        // The duplicates count separately, giving four entries with three distinct names.
        assertEquals(4, found.size());
        assertTrue(found.containsAll(List.of("a.jpg", "b.PNG", "c.gif")));

        // Grid children follow the order of items, so indexOf and lastIndexOf pick the two a.jpg
        // cells.
        scanner.gridView.getChildAt(found.indexOf("a.jpg")).performClick();
        scanner.gridView.getChildAt(found.indexOf("b.PNG")).performClick();
        // A second tap on b.PNG toggles it back off, leaving only the two a.jpg files selected.
        scanner.gridView.getChildAt(found.indexOf("b.PNG")).performClick();
        scanner.gridView.getChildAt(found.lastIndexOf("a.jpg")).performClick();
        idle();
        assertEquals(List.of("a.jpg", "a.jpg"), names(scanner.adapter.getSelectedItems()));

        shadowOf(scanner).clickMenuItem(R.id.action_restore);
        idle();
        assertEquals("2 files restored", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(restored, "a.jpg").exists());
        // Two files exist, so the second a.jpg got a numbered name instead of overwriting the
        // first.
        assertEquals(2, restored.list().length);
        // Posting 2000 after the restore must have cleared every selection.
        assertTrue(scanner.adapter.getSelectedItems().isEmpty());
    }

    @Test
    public void restoreWithNothingSelectedRestoresNothing() {
        ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);
        idle();
        shadowOf(scanner).clickMenuItem(R.id.action_restore);
        idle();
        // An empty selection still runs the task and toasts a zero count.
        assertEquals("0 files restored", ShadowToast.getTextOfLatestToast());
        assertEquals(0, restored.list().length);
    }

    @Test
    public void restoredScreenDeletesTheSelectedFilesOnlyOnYes() throws IOException {
        File kept = photo(restored, "kept.jpg");
        File gone = photo(restored, "gone.jpg");
        RestoredScannerActivity screen = Robolectric.setupActivity(RestoredScannerActivity.class);
        idle();
        assertEquals(2, screen.items.size());
        screen.gridView.getChildAt(names(screen.items).indexOf("gone.jpg")).performClick();

        shadowOf(screen).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the selected file in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(gone.exists());

        shadowOf(screen).clickMenuItem(R.id.action_delete);
        // Yes deletes only the selected file, finishes the screen and starts a fresh
        // RestoredScannerActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertTrue(screen.isFinishing());
        assertEquals(RestoredScannerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
