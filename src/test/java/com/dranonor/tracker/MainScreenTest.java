/*
 * Robolectric tests of MainActivity and of the app-open ad handling in MyApplication. They cover
 * tab and pager sync, toolbar navigation, back with a popup or the exit dialog, store links with
 * and without a store app, ad loading, and the app-open freshness rule. After each UI action,
 * idle() runs the posted work before anything is asserted. showExitDialog and click wrap the
 * back-then-dialog and click-then-idle steps. onStart writes AppOpenAdManager's fields directly
 * before dispatching ON_START.
 */
package com.dranonor.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.list.PinnedListFragment;
import appopen.AppOpenAdManager;
import com.dranonor.tracker.nativeads.TemplateView;
import com.dranonor.tracker.ui.activity.AboutActivity;
import com.dranonor.tracker.ui.activity.GraphActivity;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SettingsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(TrackerTestRunner.class)
public class MainScreenTest extends TrackerTest {
    /**
     * One hour in milliseconds, used to place load times just either side of four hours.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void tabsAndPagerMoveTogether() {
        MainActivity activity = start(MainActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager2 pager = activity.findViewById(R.id.tracker_pager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getItemCount());
        // Sync is checked in both directions: the tab drives the pager, and then the pager drives
        // the tab.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        idle();
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity activity = start(MainActivity.class, null);
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        int[] items = {R.id.action_statistics, R.id.action_settings, R.id.action_about};
        Class<?>[] screens = {GraphActivity.class, SettingsActivity.class, AboutActivity.class};
        // items and screens are parallel arrays, so item i must start screen i;
        // getNextStartedActivity removes the intent it returns, so each step sees only the
        // activity its own click started.
        for (int i = 0; i < items.length; i++) {
            assertTrue(toolbar.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(new ComponentName(activity, screens[i]),
                shadowOf(activity).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void backClosesAnOpenPopupOnly() {
        MainActivity activity = start(MainActivity.class, null);
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so "f0" is
        // the first page.
        PinnedListFragment page = (PinnedListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        PopupWindow popup = new PopupWindow(new View(activity), 10, 10);
        // A popup is planted in the page's options holder and shown, so back has something to
        // close.
        page.optionsPopup.popupWindow = popup;
        popup.showAsDropDown(activity.findViewById(R.id.toolbar));
        activity.onBackPressed();
        assertFalse(popup.isShowing());
        // No dialog and no finishing shows that back stopped after closing the popup.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    /** Back shows the exit dialog with the native ad; rate opens the store, no closes it, yes finishes. */
    @Test
    public void exitDialogButtons() {
        MainActivity activity = start(MainActivity.class, null);
        AlertDialog dialog = showExitDialog(activity);
        // The exit dialog's TemplateView must already hold a native ad when the dialog appears.
        assertNotNull(((TemplateView) dialog.findViewById(R.id.my_template)).nativeAd);

        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=com.dranonor.tracker"),
            shadowOf(activity).getNextStartedActivity().getData());

        // A fresh dialog is opened for each button, so every check starts from a showing dialog.
        dialog = showExitDialog(activity);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(showExitDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() {
        MainActivity activity = start(MainActivity.class, null);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.dranonor.tracker");
        // checkActivities(true) makes a start fail for any intent that no activity resolves, so
        // the store-app link finds no handler. The fake browser, with an https VIEW filter, is
        // then the only match.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("web", "Browser"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents started as activities carry CATEGORY_DEFAULT, so without this category
        // the filter would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("web", "Browser"), filter);
        click(showExitDialog(activity), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void adsLoadOnceEvenWhenAskedTwice() {
        MainActivity activity = start(MainActivity.class, null);
        // start has already loaded the ads, so this second call must not add another banner; the
        // container must still hold exactly the activity's one AdView.
        activity.loadAds();
        idle();
        ViewGroup banner = activity.findViewById(R.id.ad_view);
        assertEquals(1, banner.getChildCount());
        assertSame(activity.adView, banner.getChildAt(0));
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotNull(activity.interstitialAd);
    }

    /** On ON_START an app-open ad shows only while under four hours old and while none is showing. */
    @Test
    public void appOpenAdShownOnStartWhenFresh() {
        start(MainActivity.class, null);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppOpenAdManager manager = app.appOpenAdManager;
        long now = new Date().getTime();

        // Loaded one minute inside four hours: the ad is expected to be shown once, the showing
        // flag to be clear again, and a new ad to have been loaded in its place.
        CountingAd fresh = onStart(app, new CountingAd(), now - 4 * HOUR + 60_000, false);
        assertEquals(1, fresh.shown);
        assertFalse(manager.isShowingAd);
        assertNotSame("the next ad is loaded", fresh, manager.appOpenAd);

        // One second past four hours: the ad is not shown and is replaced by a new load.
        CountingAd old = onStart(app, new CountingAd(), now - 4 * HOUR - 1000, false);
        assertEquals(0, old.shown);
        assertNotSame("a fresh ad replaces the old one", old, manager.appOpenAd);

        // While an ad is showing, even a fresh ad is neither shown nor replaced.
        CountingAd waiting = onStart(app, new CountingAd(), now, true);
        assertEquals(0, waiting.shown);
        assertSame(waiting, manager.appOpenAd);
    }

    /**
     * Seeds the manager's ad, load time and showing flag, then sends ON_START as the process
     * lifecycle would; it returns the ad so the caller can read its show count.
     */
    private static CountingAd onStart(MyApplication app, CountingAd ad, long loadTime, boolean showing) {
        app.appOpenAdManager.appOpenAd = ad;
        app.appOpenAdManager.loadTime = loadTime;
        app.appOpenAdManager.isShowingAd = showing;
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        return ad;
    }

    /**
     * With no popup open, back shows the exit dialog; the latest shadow dialog is taken to be that
     * dialog, and it must be showing.
     */
    private static AlertDialog showExitDialog(MainActivity activity) {
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Counts show calls and still runs the real show, so tests can tell shown from not shown
     * without a mock.
     */
    static class CountingAd extends AppOpenAd {
        int shown;

        @Override
        public void show(Activity activity) {
            shown++;
            super.show(activity);
        }
    }
}
