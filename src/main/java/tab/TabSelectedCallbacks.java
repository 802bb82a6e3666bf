/*
 * Keeps the pager in step with the tab strip: selecting a tab shows the page at the same index.
 */
package tab;

import com.dranonor.tracker.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

/** Mode 2: a tab selected shows its page. */
public final class TabSelectedCallbacks implements TabLayout.OnTabSelectedListener {
    private final MainActivity activity;
    private final int mode;

    public TabSelectedCallbacks(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Asking for the page already shown fires no page callback, so this pair with
        // PageChangeCallbacks does not loop.
        activity.binding.trackerPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
