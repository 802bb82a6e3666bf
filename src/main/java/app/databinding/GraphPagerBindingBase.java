/*
 * Holds the graph screen's views as final fields, so callers reach them directly instead of
 * searching the view tree. GraphBinding maps the layout into numbered slots and passes the needed
 * ones into the constructor, and the fields never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dranonor.tracker.ui.widgets.TimeSelectorWidget;

import androidx.databinding.ViewDataBinding;

public abstract class GraphPagerBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout layoutRoot;

  public final ViewPager graphPager;

  public final TextView maxDate;

  public final TextView minDate;

  public final TabLayout tabLayout;

  public final TimeSelectorWidget timeSelector;

  public final MaterialToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * GraphBinding passes slot 8 as maxDate and slot 7 as minDate. Both are TextView, so swapping
   * those two arguments would still compile but would swap the date labels.
   */
  public GraphPagerBindingBase(View _root,
      ConstraintLayout layoutRoot, ViewPager graphPager, TextView maxDate, TextView minDate,
      TabLayout tabLayout, TimeSelectorWidget timeSelector, MaterialToolbar toolbar) {
    super(_root);
    this.layoutRoot = layoutRoot;
    this.graphPager = graphPager;
    this.maxDate = maxDate;
    this.minDate = minDate;
    this.tabLayout = tabLayout;
    this.timeSelector = timeSelector;
    this.toolbar = toolbar;
  }
}
