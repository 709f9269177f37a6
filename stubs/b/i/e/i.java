// Stand-in for the support library's notification builder (shrunk name b.i.e.i), built on
// android.app.Notification.Builder.
package b.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class i {
    /** Holds the small icon and the flags until a() builds the notification. */
    public final Notification O = new Notification();
    /** The content intent. */
    public PendingIntent f;
    /** The channel id. */
    public String I;

    private final Context context;
    private Bitmap largeIcon;
    private CharSequence title;
    private CharSequence text;
    private Uri sound;

    public i(Context context, String channelId) {
        this.context = context;
        this.I = channelId;
    }

    public i a(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public i b(CharSequence title) {
        this.title = title;
        return this;
    }

    public i a(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Sets or clears one of Notification's flags, such as 16, FLAG_AUTO_CANCEL. */
    public void a(int flag, boolean on) {
        if (on) {
            O.flags |= flag;
        } else {
            O.flags &= ~flag;
        }
    }

    public i a(Uri sound) {
        this.sound = sound;
        return this;
    }

    public Notification a() {
        Notification notification = new Notification.Builder(context, I)
                .setSmallIcon(O.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setSound(sound)
                .setContentIntent(f)
                .build();
        notification.flags |= O.flags;
        return notification;
    }
}
