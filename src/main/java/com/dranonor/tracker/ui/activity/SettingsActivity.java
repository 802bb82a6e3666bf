/*
 * Hosts the settings screen by inflating a data-bound layout and placing a SettingsFragment into
 * the R.id.settings container. Like the about screen, it posts an AdCallbacks task to the root
 * layout and ties a non-null adView banner to the activity lifecycle.
 */
package com.dranonor.tracker.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dranonor.tracker.R;

import app.databinding.SettingsBindingBase;

import com.google.android.gms.ads.AdView;

import app.readings.ui.SettingsFragment;

import main.AdCallbacks;

public final class SettingsActivity extends AppCompatActivity {
    public SettingsBindingBase binding;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_settings, null, false);
        setContentView(binding != null ? binding.getRoot() : null);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would swap in a new instance and
        // drop the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }

        if (binding != null) {
            ConstraintLayout root = binding.layoutRoot;
            if (root != null) {
                // AdCallbacks is queued on the root view, so it runs only after onCreate finishes.
                // This includes the fragment transaction above.
                root.post(new AdCallbacks(this, 1));
            }
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause and resumed only after super.onResume.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is torn down before super.onDestroy; a null banner is skipped.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
