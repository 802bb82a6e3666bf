package app.readings.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w0_2
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen

import base.FragmentBackPressedCallback

import com.dranonor.tracker.R
import com.dranonor.tracker.ui.fragments.SettingsViewModel

import h.k_2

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
class SettingsFragment : g1.t_2(), g1.m_2 {
    var actionMode: k_2? = null
    var progressDialog: ProgressDialog? = null
    var genderPreference: Preference? = null
    var restorePreference: Preference? = null
    var arabicPreference: CheckBoxPreference? = null
    var initialArabicChecked = false
    var arabicChanged = false
    val viewModelLazy = w0_2(SettingsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }) {
        defaultViewModelCreationExtras
    }
    val databaseName = "islamtracker.db"

    val fileActionListener = FileActionClickListener(this)

    override fun C() {
        genderPreference?.n = null
        arabicPreference?.n = null
        actionMode?.j()
        progressDialog?.dismiss()

        actionMode = null
        progressDialog = null
        super.C()
    }

    override fun K(view: View, b: Bundle?) {
        super.K(view, b)
        O().m().a(FragmentBackPressedCallback(this))
    }

    override fun W(rk: String?) {
        val prefsHelper = f0 ?: throw RuntimeException("This should be called after super.onCreate.")
        val providerContext = P()
        prefsHelper.e = true
        val root = g1.x_2(providerContext, prefsHelper).run {
            providerContext.resources.getXml(R.xml.preferences).use { c(it) }
        } as PreferenceScreen
        var preference: Preference? = root
        root.k(prefsHelper)
        prefsHelper.d?.apply()
        prefsHelper.e = false
        if (rk != null) {
            preference = root.A(rk)
            preference.let {
                if (it !is PreferenceScreen)
                    throw IllegalArgumentException("Preference object with key $rk is not a PreferenceScreen")
            }
        }
        (preference as PreferenceScreen?).let { screen ->
            val manager = f0
            if (screen != manager.g) {
                manager.g?.n()
                manager.g = screen
                if (screen != null) {
                    h0 = true
                    if (i0) {
                        val handler = k0
                        if (!handler.hasMessages(1)) handler.obtainMessage(1).sendToTarget()
                    }
                }
            }
        }

        genderPreference = V("user_gender")
        genderPreference?.also {
            it.n = this
            val context = P()
            updateGenderSummary(context.getSharedPreferences(g1.b0_2.a(context), Context.MODE_PRIVATE)
                    .getString("user_gender", ""))
        }

        (V("about") as PreferenceScreen?)?.let { about ->
            val title = p().getString(R.string.tracker_about_title, "1.02")
            if (!TextUtils.equals(title, about.q)) {
                about.q = title
                about.h()
            }
        }

        V("backup")?.also {
            it.o = fileActionListener
        }

        restorePreference = V("restore")?.also {
            val backupExists = try {
                File(Environment.getExternalStorageDirectory(), databaseName).exists()
            } catch (e: Exception) {
                false
            }
            it.u(backupExists)
            it.o = fileActionListener
        }

        arabicPreference = (V("use_arabic") as CheckBoxPreference?)?.also { arabic ->
            if ("ar" == Locale.getDefault().language) {
                arabic.u(false)
            } else {
                arabic.n = this
            }
            initialArabicChecked = arabic.W
        }
    }

    fun backupDatabase() {
        try {
            val backup = File(Environment.getExternalStorageDirectory(), databaseName)
            val db = O().getDatabasePath(databaseName)

            if (!db.exists()) {
                Toast.makeText(P(), R.string.error_backing_up_database, Toast.LENGTH_LONG).show()
                return
            }

            if (backup.exists()) backup.delete()

           copyDatabase(db, backup, FileCopyCallback(this, 0))
        } catch (e: Exception) {
            Toast.makeText(P(), R.string.error_backing_up_database, Toast.LENGTH_LONG).show()
        }
    }

    fun copyDatabase(source: File, destination: File, block: FileCopyCallback) {
        progressDialog = ProgressDialog(P()).also {
            it.setMessage(p().getString(R.string.please_wait))
            it.setCancelable(false)
            it.show()
        }

        viewModelLazy.value.viewModelScope.launch(Dispatchers.IO) {
            try {
                var channelSource: FileChannel? = null
                var channelDestination: FileChannel? = null
                try {
                    channelSource = FileInputStream(source).channel
                    channelDestination = FileOutputStream(destination).channel
                    channelSource?.transferTo(0, channelSource.size(), channelDestination)
                } finally {
                    channelSource?.close()
                    channelDestination?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    fun createOverwriteDialog(@StringRes message: Int) = q4.b_2(P()).also {
        val params = it.a
        // title
        params.d = params.a.getText(R.string.overwrite_current_db)
        // message
        params.f = params.a.getText(message)
        params.n = OverwriteDialogListener(this)
        // negative button text and listener
        params.i = params.a.getText(R.string.no)
        params.j = SettingsDialogClickListener(this, 2)
    }

    fun onPreferenceChanged(preference: Preference, newValue: Serializable?) {
        when (preference.u) {
            "user_gender" -> updateGenderSummary(newValue)
            "use_arabic" -> if (newValue is Boolean) arabicChanged = newValue != initialArabicChecked
            else -> {
                // Do nothing
            }
        }
    }

    fun updateGenderSummary(value: Serializable?) {
        genderPreference?.apply {
            w(j.getString(
                if ("female" == value.toString()) R.string.pref_gender_female
                else R.string.pref_gender_male))
        }
    }
}
