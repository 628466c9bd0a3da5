/*
 * Closes the given AlertDialog when a view is clicked: modes 0 and 1 dismiss it, and any other
 * mode cancels it.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            default: {
                // cancel also notifies the dialog's cancel listener before closing, which dismiss
                // does not.
                dialog.cancel();
                break;
            }
        }
    }
}
