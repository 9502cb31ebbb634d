package hp.networking;

import android.content.DialogInterface;

/**
 * Stateless shared instance; a click only cancels the dialog, firing any cancel listener.
 */
final class CancelDialogListenerB implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerB INSTANCE = new CancelDialogListenerB();

    CancelDialogListenerB() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
