/*
 * Shows the about screen by inflating a data-bound layout, wiring the toolbar's navigation icon to
 * back navigation, and posting an AdCallbacks task to the root layout. The adView banner is
 * paused, resumed and destroyed in step with the activity whenever it is non-null. This class
 * never assigns adView itself.
 */
package com.dranonor.tracker.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dranonor.tracker.R;

import app.databinding.ToolbarBindingBase;

import com.google.android.gms.ads.AdView;

import main.AdCallbacks;

public final class AboutActivity extends AppCompatActivity {
    public static final int REQUEST_NONE = 0;

    public ToolbarBindingBase binding;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached. The null checks below let the activity run
        // with no content view and no toolbar or ad wiring if no binding comes back.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about, null, false);
        setContentView(binding != null ? binding.getRoot() : null);

        if (binding != null) {
            Toolbar toolbar = binding.toolbar;
            if (toolbar != null)
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        if (binding != null) {
            ConstraintLayout root = binding.layoutRoot;
            if (root != null) {
                // Posting to the root view defers the AdCallbacks run to the UI thread's message
                // queue, so it happens after onCreate has returned. The 1 is passed through as is.
                root.post(new AdCallbacks(this, 1));
            }
        }
    }
    @Override
    public final void onPause() {
        // The banner is paused before super.onPause, the reverse of onResume, which calls it
        // only after super.onResume.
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
        // The banner is torn down before super.onDestroy; a null banner skips every lifecycle
        // call.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
