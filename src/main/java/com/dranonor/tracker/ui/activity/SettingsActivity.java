package com.dranonor.tracker.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import b1.j_2;

import com.dranonor.tracker.R;

import databinding.ActivitySettingsBinding;

import s2.h_2;

import app.readings.ui.SettingsFragment;

import t4.a_2;

public final class SettingsActivity extends AppCompatActivity {
    public ActivitySettingsBinding binding;
    public h_2 lifecycleHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView below attaches the root view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_settings, null, false);
        setContentView(binding != null ? binding.getRoot() : null);

        // Only on first creation. After recreation the fragment manager restores SettingsFragment
        // itself, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }

        if (binding != null) {
            ConstraintLayout root = binding.layoutRoot;
            if (root != null) {
                a_2.b(root, new j_2(3, this));
            }
        }
    }

    @Override
    public final void onPause() {
        // The delegate is paused before super.onPause and resumed only after super.onResume.
        s2.j_2 lifecycleDelegate = lifecycleHelper;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.c();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        s2.j_2 lifecycleDelegate = lifecycleHelper;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.d();
        }
    }

    @Override
    public final void onDestroy() {
        // The delegate is torn down before super.onDestroy; a null helper is skipped.
        s2.j_2 lifecycleDelegate = lifecycleHelper;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.a();
        }

        super.onDestroy();
    }
}
