/*
 * Serves as the base for layouts that need only a root and a toolbar. AboutUsBinding passes slot 4
 * as layoutRoot and slot 2 as toolbar, and both fields stay fixed after construction.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout layoutRoot;

  public final MaterialToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarBindingBase(View _root, ConstraintLayout layoutRoot, MaterialToolbar toolbar) {
    super(_root);
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }
}
