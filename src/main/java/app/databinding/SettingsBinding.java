package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranonor.tracker.R;

import androidx.databinding.ViewDataBinding;

public final class SettingsBinding extends SettingsBindingBase {
  public static final SparseIntArray sViewsWithIds;

  // dirty flag
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    // R.id.settings fills slot 3, which is passed up as the FrameLayout container.
    sViewsWithIds.put(R.id.settings, 3);
    sViewsWithIds.put(R.id.ad_view, 4);
  }

  public SettingsBinding(View root) {

    this(root, mapViews(root));
  }

  private SettingsBinding(View root, Object[] bindings) {
    // The toolbar in slot 2 is not passed up because this base class has no toolbar field.
    super(root,(ConstraintLayout) bindings[4]
        ,(FrameLayout) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Starts at 1, so hasPendingBindings returns true until executeBindings sets it to 0.
      this.mDirtyFlags = 0x1L;
    }
    this.executePendingBindings();
  }

  // Collects the layout's views by the indices in sViewsWithIds
  private static Object[] mapViews(View root) {
    // Length 5 covers slots 0 to 4.
    Object[] bindings = new Object[5];
    ViewDataBinding.mapBindings(root, bindings, sViewsWithIds, true);
    return bindings;
  }

  // Nothing is bound; only clears the dirty flag
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  // Whether a rebind is still pending
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}
