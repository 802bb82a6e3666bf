package app.readings.ui

import android.widget.Toast
import com.dranonor.tracker.R

/** Runs after a copy: closes the progress, tells the result; mode 0 (backup) enables restore. */
class FileCopyCallback(private val fragment: SettingsFragment, private val mode: Int) : () -> Unit {
    override fun invoke() {
        fragment.progressDialog?.dismiss()
        fragment.progressDialog = null
        Toast.makeText(fragment.requireContext(), if (mode == 0) R.string.backup_done else R.string.restore_done,
                Toast.LENGTH_LONG).show()
        if (mode == 0) fragment.restorePreference?.isEnabled = true
    }
}
