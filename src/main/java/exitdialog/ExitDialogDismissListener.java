/*
 * Reacts to the exit dialog closing by doing nothing, so dismissing it leaves the activity running
 * and unchanged.
 */
package exitdialog;

import android.content.DialogInterface;

import main.ExitDialogActions;

/** The exit dialog closed: the dialog and its banner are made anew on each back press, so nothing is kept. */
public final class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    private final ExitDialogActions actions;

    public ExitDialogDismissListener(ExitDialogActions actions) {
        this.actions = actions;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
