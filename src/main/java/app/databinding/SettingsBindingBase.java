/*
 * Holds the settings layout's root and its FrameLayout container as final fields, which
 * SettingsBinding fills once from mapped slots 4 and 3.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FrameLayout container;

  public final ConstraintLayout layoutRoot;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The root view goes to ViewDataBinding first, then both fields are set.
   */
  public SettingsBindingBase(View _root,
      ConstraintLayout layoutRoot, FrameLayout container) {
    super(_root);
    this.layoutRoot = layoutRoot;
    this.container = container;
  }
}
