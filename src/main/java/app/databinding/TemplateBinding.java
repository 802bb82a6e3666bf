/*
 * Binds a layout holding a native ad template, using views the caller already has instead of
 * mapping the view tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dranonor.tracker.R;
import com.dranonor.tracker.nativeads.TemplateView;

public final class TemplateBinding extends TemplateBindingBase {
  public static final SparseIntArray sViewsWithIds;

  // dirty flag
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_template, 1);
  }

  /**
   * This constructor neither tags the root nor calls executePendingBindings. mDirtyFlags therefore
   * keeps its default 0, and hasPendingBindings reports false from the start.
   */
  public TemplateBinding(View root, FrameLayout container, TemplateView templateView) {
    super(root, container, templateView);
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
