package app.image.restore.ui;

import android.content.Context;

/**
 * Holds the context that the reminder notification is built with.
 */
public class NotificationHelper {
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }
}
