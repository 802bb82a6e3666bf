/*
 * Completion handler of a database copy in SettingsFragment: it drops the progress dialog and
 * picks one of four messages from mode and result.
 */
package app.readings.ui

import android.widget.Toast
import com.dranonor.tracker.R

/** Runs after a copy: closes the progress, tells the result; a backup (mode 0) that was copied enables restore. */
class FileCopyCallback(private val fragment: SettingsFragment, private val mode: Int) : (Boolean) -> Unit {
    override fun invoke(copied: Boolean) {
        fragment.progressDialog?.dismiss()
        // The field is cleared so the fragment no longer holds the dismissed dialog.
        fragment.progressDialog = null
        Toast.makeText(fragment.requireContext(), when {
            // Example: mode 1 with copied false shows the restore error, and mode 0 with copied
            // true shows backup_done.
            !copied -> if (mode == 0) R.string.error_backing_up_database else R.string.error_restoring_database
            mode == 0 -> R.string.backup_done
            else -> R.string.restore_done
        }, Toast.LENGTH_LONG).show()
        if (mode == 0 && copied) fragment.restorePreference?.isEnabled = true
    }
}
