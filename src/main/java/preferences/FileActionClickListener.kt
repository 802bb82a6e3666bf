/*
 * Handles clicks on two preferences, telling them apart by key.
 */
package preferences

import androidx.preference.Preference
import app.dialogs.DialogClickListener
import app.readings.ui.SettingsFragment
import com.dranonor.tracker.R

/** Click on the backup or restore preference: backs up at once, restores after the overwrite dialog. */
class FileActionClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any key other than backup takes the restore path.
        if ("backup" == preference.key) {
            fragment.backupDatabase()
        } else {
            val builder = fragment.createOverwriteDialog(R.string.overwrite_db_message)
            builder.setPositiveButton(fragment.getString(R.string.yes), DialogClickListener(fragment, 1))
            // The shown dialog is kept on the fragment; its yes button runs DialogClickListener
            // mode 1 with the fragment.
            fragment.overwriteDialog = builder.show()
        }
        // Returning true marks the click as handled.
        return true
    }
}
