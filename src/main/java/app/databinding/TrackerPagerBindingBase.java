/*
 * Holds the tracker screen's root, tabs, toolbar and ViewPager2 pager as final fields, filled once
 * by TrackerBinding after it maps the layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TrackerPagerBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout layoutRoot;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final ViewPager2 trackerPager;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * TrackerBinding passes slots 5, 3, 2 and 4 in this parameter order. The app bar in slot 1 has
   * no field here, so it is mapped but never exposed.
   */
  public TrackerPagerBindingBase(View _root,
      ConstraintLayout layoutRoot, TabLayout tabLayout, MaterialToolbar toolbar,
      ViewPager2 trackerPager) {
    super(_root);
    this.layoutRoot = layoutRoot;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.trackerPager = trackerPager;
  }
}
