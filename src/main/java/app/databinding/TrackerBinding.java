package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dranonor.tracker.R;

import androidx.databinding.ViewDataBinding;

public final class TrackerBinding extends TrackerPagerBindingBase {
  public static final SparseIntArray sViewsWithIds;

  // dirty flag
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run 1 to 5. Slot 1, the app bar, is mapped but not used.
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.tracker_pager, 4);
    sViewsWithIds.put(R.id.ad_view, 5);
  }

  public TrackerBinding(View root) {

    this(root, mapViews(root));
  }

  private TrackerBinding(View root, Object[] bindings) {
    // Slots are passed in argument order, not slot order: tabs 3, toolbar 2, pager 4.
    super(root,(ConstraintLayout) bindings[5]
        ,(TabLayout) bindings[3],(MaterialToolbar) bindings[2],(ViewPager2) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    // Starts at 1, so hasPendingBindings returns true until executeBindings sets it to 0.
    synchronized(this) {
      this.mDirtyFlags = 0x1L;
    }
    this.executePendingBindings();
  }

  // Collects the layout's views by the indices in sViewsWithIds
  private static Object[] mapViews(View root) {
    // Length 6 covers slots 0 to 5.
    Object[] bindings = new Object[6];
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
