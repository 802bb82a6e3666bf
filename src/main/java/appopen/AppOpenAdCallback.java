/*
 * Set on a shown app-open ad; once the ad is closed, it resets AppOpenAdManager's state, tells the
 * listener, then asks for a fresh ad with the same activity.
 */
package appopen;

import android.app.Activity;

import callbacks.ShowAdCompleteListener;

import com.google.android.gms.ads.FullScreenContentCallback;

/** When the shown app-open ad closes: drops it, tells the listener and loads the next one. */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    private final AppOpenAdManager manager;
    private final ShowAdCompleteListener listener;
    private final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager manager, ShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before the listener runs, so whatever the listener triggers sees no used ad and
        // isShowingAd false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        listener.onShowAdComplete();
        manager.loadAd(activity);
    }
}
