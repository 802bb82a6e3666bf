/*
 * The click handler ignores which button was pressed and goes only by mode, so any mode other than
 * 1 cancels the dialog, not just mode 2.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Environment
import app.readings.ui.FileCopyCallback
import app.readings.ui.SettingsFragment
import java.io.File

/** Overwrite dialog buttons: mode 1 restores the backup over the database, mode 2 cancels. */
class DialogClickListener(private val fragment: SettingsFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (mode == 1) {
            // The source and the target share fragment.databaseName, so the backup at the storage
            // root replaces the live database file of the same name; callback mode 1 makes the
            // result report as a restore.
            fragment.copyDatabase(File(Environment.getExternalStorageDirectory(), fragment.databaseName),
                    fragment.requireActivity().getDatabasePath(fragment.databaseName), FileCopyCallback(fragment, 1))
        } else {
            dialog.cancel()
        }
    }
}
