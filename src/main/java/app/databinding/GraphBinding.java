package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.widgets.TimeSelectorWidget;

import androidx.databinding.ViewDataBinding;

public final class GraphBinding extends GraphPagerBindingBase {
  public static final SparseIntArray sViewsWithIds;

  // dirty flag
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run 1 to 9. Slots 1 (app bar) and 6 (date bar) are mapped but are not passed
    // to the base class.
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.time_selector, 4);
    sViewsWithIds.put(R.id.graph_pager, 5);
    sViewsWithIds.put(R.id.date_bar, 6);
    sViewsWithIds.put(R.id.min_date, 7);
    sViewsWithIds.put(R.id.max_date, 8);
    sViewsWithIds.put(R.id.ad_view, 9);
  }

  public GraphBinding(View root) {

    this(root, mapViews(root));
  }

  private GraphBinding(View root, Object[] bindings) {
    // maxDate comes from slot 8 and minDate from slot 7. Because both are TextView, a swapped
    // index would not be caught by the cast.
    super(root,(ConstraintLayout) bindings[9]
        ,(ViewPager) bindings[5],(TextView) bindings[8],(TextView) bindings[7]
        ,(TabLayout) bindings[3],(TimeSelectorWidget) bindings[4],(MaterialToolbar) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    // executeBindings and hasPendingBindings use this same monitor, so the write is not interleaved
    // with their reads.
    synchronized(this) {
      this.mDirtyFlags = 0x1L;
    }
    this.executePendingBindings();
  }

  // Collects the layout's views by the indices in sViewsWithIds
  private static Object[] mapViews(View root) {
    // Length 10 covers slots 0 to 9.
    Object[] bindings = new Object[10];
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
