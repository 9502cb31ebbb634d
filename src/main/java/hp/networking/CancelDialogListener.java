/*
 * Lets any dialog button close its dialog by cancelling it; the button id is ignored, so every
 * button wired to INSTANCE acts alike.
 */
package hp.networking;

import android.content.DialogInterface;

/**
 * Stateless shared instance; a click only cancels the dialog, firing any cancel listener.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
