/*
 * The back handler of the settings screen, enabled from creation. When arabicChanged is set it
 * starts MainActivity in a new task, clearing the existing one; either way the current activity
 * then finishes.
 */
package base

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.readings.ui.SettingsFragment
import com.dranonor.tracker.ui.activity.MainActivity

/** Leaving Settings: restarts the main screen when the Arabic choice changed (so the locale applies), else finishes. */
class FragmentBackPressedCallback(private val fragment: SettingsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val activity = fragment.requireActivity()
        if (fragment.arabicChanged) {
            // CLEAR_TASK with NEW_TASK removes the old activities, so no screen built with the old
            // locale stays on the back stack.
            activity.startActivity(Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        activity.finish()
    }
}
