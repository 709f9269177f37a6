/*
 * Builds the path of a RestoredPhotos folder directly under the external storage root.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public class RestoreFolder {
    public static final String restoredPhotosPath =
            Environment.getExternalStorageDirectory() + File.separator + "RestoredPhotos";
}
