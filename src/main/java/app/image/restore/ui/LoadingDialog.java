package app.image.restore.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.brarorel.instantphotorecovery.R;

/**
 * A small dialog with a spinner and "Loading...", which its owner shows and dismisses.
 */
public class LoadingDialog {
    public Dialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }
}
