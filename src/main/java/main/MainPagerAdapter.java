/*
 * Serves a fixed list of prebuilt fragments to ViewPager2, one page per list entry.
 */
package main;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.list.PinnedListFragment;

import com.dranonor.tracker.ui.activity.MainActivity;

import java.util.List;

/** The pager's pages, in the order of the tabs. */
public final class MainPagerAdapter extends FragmentStateAdapter {
    private final List<PinnedListFragment> pages;

    public MainPagerAdapter(MainActivity activity, List<PinnedListFragment> pages) {
        super(activity);
        this.pages = pages;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new one; position must be below
        // getItemCount.
        return pages.get(position);
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }
}
