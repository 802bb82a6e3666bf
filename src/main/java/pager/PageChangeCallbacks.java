/*
 * Keeps the tab strip in step with the pager: the selected page's index selects the tab at the
 * same index.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.dranonor.tracker.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

/** Mode 2: a page swiped to selects its tab. */
public final class PageChangeCallbacks extends ViewPager2.OnPageChangeCallback {
    private final int mode;
    private final MainActivity activity;

    public PageChangeCallbacks(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabs = activity.binding.tabLayout;
        // TabSelectedCallbacks does the reverse; selecting a tab that is already selected only
        // reports a reselect, which it ignores.
        tabs.selectTab(tabs.getTabAt(position));
    }
}
