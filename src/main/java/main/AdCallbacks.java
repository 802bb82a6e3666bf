/*
 * Builds a banner ad and hands ads to the activity that shows them. run creates a banner-sized
 * AdView, attaches it to the activity's ad_view container, requests an ad and passes the view to
 * keep, which stores it in a field chosen first by mode and then by the activity's runtime class.
 * An activity of any other class keeps nothing.
 */
package main;

import android.app.Activity;
import android.view.ViewGroup;

import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.activity.AboutActivity;
import com.dranonor.tracker.ui.activity.GraphActivity;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SettingsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Mode 1 (posted to the activity's ad_view layout): loads the banner into it and keeps the AdView in the
 * activity for pause, resume and destroy. Mode 0: keeps the loaded interstitial in MainActivity.
 */
public final class AdCallbacks implements Runnable {
    private final Activity activity;
    private final int mode;

    public AdCallbacks(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // Size and unit id are both set before loadAd, as the ads SDK requires.
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        ((ViewGroup) activity.findViewById(R.id.ad_view)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        keep(adView);
    }

    public final void keep(Object ad) {
        // Mode 0 assumes a MainActivity; the interstitial kept there is the one
        // ExitDialogActions.exit shows.
        if (mode == 0) {
            ((MainActivity) activity).interstitialAd = (InterstitialAd) ad;
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).adView = (AdView) ad;
        } else if (activity instanceof AboutActivity) {
            ((AboutActivity) activity).adView = (AdView) ad;
        } else if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).adView = (AdView) ad;
        } else if (activity instanceof GraphActivity) {
            ((GraphActivity) activity).adView = (AdView) ad;
        }
    }
}
