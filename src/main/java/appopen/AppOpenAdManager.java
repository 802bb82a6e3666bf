/*
 * Acts as its own load callback: loadAd requests an app-open ad with the unit id from resources,
 * and onAdLoaded stores the ad and the time it arrived in public fields that callers read and
 * clear.
 */
package appopen;

import android.app.Activity;

import com.dranonor.tracker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads the app-open ad and keeps it with its load time, for MyApplication to show on ON_START. */
public final class AppOpenAdManager extends AppOpenAd.AppOpenAdLoadCallback {
    public boolean isShowingAd;
    public AppOpenAd appOpenAd;
    public long loadTime;
    public ConsentManager consentManager;

    public final void loadAd(Activity activity) {
        AppOpenAd.load(activity, activity.getString(R.string.admob_app_open_id), new AdRequest.Builder().build(), this);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        appOpenAd = ad;
        // Milliseconds since the epoch; comparing them with a later new Date().getTime() gives the
        // ad's age.
        loadTime = new Date().getTime();
    }
}
