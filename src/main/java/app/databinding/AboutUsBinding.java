package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranonor.tracker.R;

import androidx.databinding.ViewDataBinding;

public final class AboutUsBinding extends ToolbarBindingBase {
  public static final SparseIntArray sViewsWithIds;

  // dirty flag
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the array slot for that view. Slot 0 is not listed, yet the constructor still
    // casts it to ConstraintLayout.
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_about_us_description, 3);
    sViewsWithIds.put(R.id.ad_view, 4);
  }

  public AboutUsBinding(View root) {

    this(root, mapViews(root));
  }

  private AboutUsBinding(View root, Object[] bindings) {
    // Each cast throws ClassCastException if the view in that slot has a different type.
    super(root,(ConstraintLayout) bindings[4]
        ,(MaterialToolbar) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    // Starts at 1, so hasPendingBindings returns true until executeBindings resets it to 0.
    synchronized(this) {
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
