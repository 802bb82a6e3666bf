/*
 * Can be run as a single test that prints the main screen, and also supplies the screen text that
 * LaunchTest checks. screen builds the bracketed toolbar title, then one tab line with the
 * selected title prefixed " *" and the others two spaces. After that comes one line per visible
 * row of the selected page's list. texts walks each row depth first and collects the non-empty
 * TextView texts, which are joined with " | ".
 */
package com.dranonor.tracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the app (MyApplication and MainActivity) in Robolectric and prints what the main screen shows:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(TrackerTestRunner.class)
public class StartApp extends TrackerTest {
    @Test
    public void start() {
        MainActivity activity = start(MainActivity.class, null);
        System.out.println(screen(activity));
    }

    /** The toolbar's title, the tab titles and the text of each row of the page shown. */
    static String screen(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        out.append("[").append(toolbar.getTitle()).append("]\n");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == tabs.getSelectedTabPosition() ? " *" : "  ").append(tabs.getTabAt(i).getText());
        }
        out.append('\n');
        // The page fragment is found by "f" plus the selected position, the tag ViewPager2's
        // adapter gives it; requireView throws if that fragment has no view.
        ListView list = activity.getSupportFragmentManager().findFragmentByTag("f" + tabs.getSelectedTabPosition())
            .requireView().findViewById(R.id.list);
        // Only the ListView's current children are read, so rows outside the visible area are not
        // printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>()))).append('\n');
        }
        return out.toString();
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree; the same list is
     * passed down and returned, so one call collects a row in child order.
     */
    static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
