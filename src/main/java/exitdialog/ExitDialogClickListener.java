/*
 * Routes a click on the exit dialog to the one action chosen by the mode given at construction,
 * not by which button was pressed.
 */
package exitdialog;

import android.content.DialogInterface;

import main.ExitDialogActions;

/** The exit dialog's buttons: 0 rate us, 1 no (dismiss), 2 yes (exit). */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    private final ExitDialogActions actions;
    private final int mode;

    public ExitDialogClickListener(ExitDialogActions actions, int mode) {
        this.actions = actions;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any mode other than 0 or 1 takes the exit path.
        if (mode == 0) {
            actions.rate();
        } else if (mode == 1) {
            dialog.dismiss();
        } else {
            actions.exit();
        }
    }
}
