/*
 * Lists the permissions the app needs: external storage read and write, plus internet access.
 */
package app.storage;

import android.Manifest;

public class Permissions {
    public static final String[] required = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};
}
