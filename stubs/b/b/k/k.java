// Stand-in for the support library's alert dialog (shrunk name b.b.k.k) and its builder k.a_2,
// built on android.app.AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class k extends AlertDialog {

    public k(Context context) {
        super(context);
    }

    public static class a_2 {
        /** What the dialog will hold: h message, i and k positive text and listener, l and n negative. */
        public final b a;

        public a_2(Context context) {
            a = new b(context);
        }

        /** Creates a dialog from what has been set. */
        public k a() {
            k dialog = new k(a.a);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            return dialog;
        }
    }

    public static class b {
        public final Context a;
        public CharSequence h, i, l;
        public DialogInterface.OnClickListener k, n;

        public b(Context context) {
            a = context;
        }
    }
}
