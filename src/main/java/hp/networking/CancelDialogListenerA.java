package hp.networking;

import android.content.DialogInterface;

/**
 * Stateless shared instance; a click only cancels the dialog, firing any cancel listener.
 */
final class CancelDialogListenerA implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerA INSTANCE = new CancelDialogListenerA();

    CancelDialogListenerA() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
