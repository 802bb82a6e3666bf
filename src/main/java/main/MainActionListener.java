/*
 * One listener object for MainActivity covers the toolbar menu and the consent flow. The flow runs
 * in order: a successful consent info update asks the messaging platform to show its form if one
 * is needed, with this object as the form's dismiss listener; a failed update skips the form. Both
 * paths end in onConsentFormDismissed, where ads load only if consent now allows them.
 */
package main;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dranonor.tracker.MyApplication;
import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.activity.AboutActivity;
import com.dranonor.tracker.ui.activity.GraphActivity;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SettingsActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The toolbar menu (Statistics, Settings, About) and the consent steps: after the consent update the form is
 * shown when required; then, when ads may be requested, they are loaded.
 */
public final class MainActionListener implements Toolbar.OnMenuItemClickListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        ConsentForm.OnConsentFormDismissedListener {
    private final MainActivity activity;

    public MainActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Each menu id maps to one screen class; an unknown id gives null.
        Class<?> screen = id == R.id.action_statistics ? GraphActivity.class
                : id == R.id.action_settings ? SettingsActivity.class
                : id == R.id.action_about ? AboutActivity.class : null;
        if (screen == null) {
            // Returning false reports the item as not handled.
            return false;
        }
        activity.startActivity(new Intent(activity, screen));
        return true;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // canRequestAds can already be true from consent given before, so a failed update can
        // still load ads.
        onConsentFormDismissed(error);
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (MyApplication.getConsentManager().consentInformation.canRequestAds()) {
            activity.loadAds();
        }
    }
}
