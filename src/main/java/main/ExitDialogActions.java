/*
 * Holds the two actions that the exit dialog's click listener calls on MainActivity.
 */
package main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dranonor.tracker.ui.activity.MainActivity;

/** What the exit dialog's buttons do: rate the app in the store, or leave after a loaded interstitial. */
public final class ExitDialogActions {
    private final MainActivity activity;

    public ExitDialogActions(MainActivity activity) {
        this.activity = activity;
    }

    public final void rate() {
        String id = activity.getPackageName();
        try {
            // The market scheme opens the store app; when nothing handles it, the catch opens the
            // same page over https.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public final void exit() {
        // interstitialAd is set by AdCallbacks.keep in mode 0; while it is null the activity just
        // finishes.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        activity.finish();
    }
}
