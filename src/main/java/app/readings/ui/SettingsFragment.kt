/*
 * Shows the settings screen built from the preferences XML and keeps a few preferences in sync.
 * The gender summary follows the stored value, and the Arabic checkbox is tracked against its
 * state when the screen was built. Backup and restore clicks go to a shared
 * FileActionClickListener. A backup copies the app database to the external storage root under the
 * same file name. The copy runs on an IO coroutine in the view model's scope behind a
 * non-cancelable progress dialog, and the result is reported on the main thread. Dialogs and
 * listeners are released in onDestroyView.
 */
package app.readings.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import app.dialogs.DialogClickListener

import base.FragmentBackPressedCallback

import com.dranonor.tracker.R
import com.dranonor.tracker.ui.fragments.SettingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import preferences.FileActionClickListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Serializable
import java.nio.channels.FileChannel
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Preference fragment to show application settings
 */
class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    var overwriteDialog: AlertDialog? = null
    var progressDialog: ProgressDialog? = null
    var genderPreference: Preference? = null
    var restorePreference: Preference? = null
    var arabicPreference: CheckBoxPreference? = null
    /**
     * Checked state of the Arabic box when the preferences were built; changes are compared
     * against it.
     */
    var initialArabicChecked = false
    /**
     * True only while the current choice differs from the initial one. For example, if the box
     * starts unchecked, checking it sets true and unchecking it again sets false.
     */
    var arabicChanged = false
    /**
     * The view model is created on first access to value, in this fragment's store. Its
     * viewModelScope runs the copy, so the copy is not tied to the fragment's view.
     */
    val viewModelLazy = ViewModelLazy(SettingsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }) {
        defaultViewModelCreationExtras
    }
    /**
     * The same name is used for the internal database path and for the backup file.
     */
    val databaseName = "islamtracker.db"

    val fileActionListener = FileActionClickListener(this)

    /**
     * Listeners are cleared and dialogs dismissed and dropped, so none of them keeps a reference
     * to this fragment past its view.
     */
    override fun onDestroyView() {
        genderPreference?.onPreferenceChangeListener = null
        arabicPreference?.onPreferenceChangeListener = null
        overwriteDialog?.dismiss()
        progressDialog?.dismiss()

        overwriteDialog = null
        progressDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(FragmentBackPressedCallback(this))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        genderPreference = findPreference("user_gender")
        genderPreference?.also {
            it.onPreferenceChangeListener = this
            val context = requireContext()
            // The stored gender is read from the default shared preferences. A missing value gives
            // the empty default, which shows the male summary because only "female" selects the
            // female text.
            updateGenderSummary(context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                    .getString("user_gender", ""))
        }

        (findPreference<Preference>("about") as PreferenceScreen?)?.let { about ->
            val title = resources.getString(R.string.tracker_about_title, "1.02")
            // The title is set only when the formatted text differs from the current one.
            if (!TextUtils.equals(title, about.title)) {
                about.title = title
            }
        }

        findPreference<Preference>("backup")?.also {
            it.onPreferenceClickListener = fileActionListener
        }

        restorePreference = findPreference<Preference>("restore")?.also {
            // Restore is enabled only if the backup file exists. Any exception thrown while
            // checking counts as no backup.
            val backupExists = try {
                File(Environment.getExternalStorageDirectory(), databaseName).exists()
            } catch (e: Exception) {
                false
            }
            it.isEnabled = backupExists
            it.onPreferenceClickListener = fileActionListener
        }

        arabicPreference = (findPreference<Preference>("use_arabic") as CheckBoxPreference?)?.also { arabic ->
            if ("ar" == Locale.getDefault().language) {
                arabic.isEnabled = false
            } else {
                arabic.onPreferenceChangeListener = this
            }
            // The initial state is recorded whether or not the box is enabled.
            initialArabicChecked = arabic.isChecked
        }
    }

    fun backupDatabase() {
        try {
            val backup = File(Environment.getExternalStorageDirectory(), databaseName)
            val database = requireActivity().getDatabasePath(databaseName)

            // With no database file, an error toast is shown and no copy is started.
            if (!database.exists()) {
                Toast.makeText(requireContext(), R.string.error_backing_up_database, Toast.LENGTH_LONG).show()
                return
            }

            // Any earlier backup is removed before the copy writes the new one.
            if (backup.exists()) backup.delete()

            copyDatabase(database, backup, FileCopyCallback(this, 0))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.error_backing_up_database, Toast.LENGTH_LONG).show()
        }
    }

    fun copyDatabase(source: File, destination: File, onCopied: FileCopyCallback) {
        // The dialog is shown on the calling thread before the coroutine starts. It cannot be
        // cancelled, so the user cannot dismiss it during the copy.
        progressDialog = ProgressDialog(requireContext()).also {
            it.setMessage(resources.getString(R.string.please_wait))
            it.setCancelable(false)
            it.show()
        }

        viewModelLazy.value.viewModelScope.launch(Dispatchers.IO) {
            // Set once the whole file is copied; the callback tells a failed copy apart.
            var copied = false
            try {
                var channelSource: FileChannel? = null
                var channelDestination: FileChannel? = null
                try {
                    channelSource = FileInputStream(source).channel
                    channelDestination = FileOutputStream(destination).channel
                    // The whole source is copied in one transfer, from position 0 for its full
                    // size.
                    channelSource?.transferTo(0, channelSource.size(), channelDestination)
                    copied = true
                } finally {
                    // Both channels are closed even when opening or copying fails. A channel that
                    // never opened stays null and is skipped.
                    channelSource?.close()
                    channelDestination?.close()
                }
            } catch (e: Exception) {
                // A failure is only printed, and copied stays false for the callback.
                e.printStackTrace()
            }

            // The callback always runs on the main thread, on success and on failure alike.
            withContext(Dispatchers.Main) {
                onCopied(copied)
            }
        }
    }

    /**
     * Returns the builder, not a dialog, so nothing is shown here. Only the title, message,
     * dismiss listener and negative button are set.
     */
    fun createOverwriteDialog(@StringRes message: Int) = MaterialAlertDialogBuilder(requireContext()).also {
        // title
        it.setTitle(it.context.getText(R.string.overwrite_current_db))
        // message
        it.setMessage(it.context.getText(message))
        it.setOnDismissListener(OverwriteDialogListener(this))
        // negative button text and listener
        it.setNegativeButton(it.context.getString(R.string.no), DialogClickListener(this, 2))
    }

    /**
     * Returning true accepts every change, so the framework stores the new value after the handler
     * runs.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        onPreferenceChanged(preference, newValue as Serializable?)
        return true
    }

    fun onPreferenceChanged(preference: Preference, newValue: Serializable?) {
        when (preference.key) {
            "user_gender" -> updateGenderSummary(newValue)
            "use_arabic" -> if (newValue is Boolean) arabicChanged = newValue != initialArabicChecked
            else -> {
                // Do nothing
            }
        }
    }

    fun updateGenderSummary(value: Serializable?) {
        genderPreference?.apply {
            // Kotlin's toString on a null value gives "null", so null, an empty string and any
            // other value all show the male summary.
            summary = (context.getString(
                if ("female" == value.toString()) R.string.pref_gender_female
                else R.string.pref_gender_male))
        }
    }
}
