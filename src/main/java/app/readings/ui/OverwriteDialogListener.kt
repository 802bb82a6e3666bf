/*
 * Runs on every dismissal of the overwrite dialog, whether by button or by cancel, so the fragment
 * never keeps a closed dialog.
 */
package app.readings.ui

import android.content.DialogInterface

/** The overwrite dialog was closed: the fragment no longer holds it. */
class OverwriteDialogListener(private val fragment: SettingsFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.overwriteDialog = null
    }
}
