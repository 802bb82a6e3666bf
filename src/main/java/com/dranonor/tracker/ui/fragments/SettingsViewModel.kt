package com.dranonor.tracker.ui.fragments

import androidx.lifecycle.ViewModel

/** Holds the scope that SettingsFragment copies the database in. */
class SettingsViewModel : ViewModel()
