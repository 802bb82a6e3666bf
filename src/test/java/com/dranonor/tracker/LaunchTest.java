/*
 * Starts MainActivity and checks the text that StartApp.screen prints for it: the bracketed
 * toolbar title, the tab line with the first tab marked by an asterisk, and a first row holding
 * today's day of month.
 */
package com.dranonor.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranonor.tracker.ui.activity.MainActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TrackerTestRunner.class)
public class LaunchTest extends TrackerTest {
    @Test
    public void mainScreenShowsToolbarTabsAndTheFirstPageRows() {
        MainActivity activity = start(MainActivity.class, null);
        String[] lines = StartApp.screen(activity).split("\n");
        assertEquals("[" + activity.getString(R.string.app_name) + "]", lines[0]);
        assertEquals(" *Prayers  Quran  Sadaqah  Fasting", lines[1]);
        assertTrue("the first row is today", lines[2].contains(
            String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));
        // split drops the trailing empty string, so more than four entries means the title line,
        // the tab line and at least three rows.
        assertTrue("rows of the prayers page", lines.length > 4);
    }
}
