/*
 * Holds a FrameLayout container and a TemplateView as final fields. The constructor sets them
 * once, after ViewDataBinding receives the root view, and TemplateBinding supplies both views
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.dranonor.tracker.nativeads.TemplateView;

import androidx.databinding.ViewDataBinding;

public abstract class TemplateBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FrameLayout container;

  public final TemplateView templateView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TemplateBindingBase(View _root,
      FrameLayout container, TemplateView templateView) {
    super(_root);
    this.container = container;
    this.templateView = templateView;
  }
}
