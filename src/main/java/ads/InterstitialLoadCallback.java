/*
 * Forwards a successful interstitial load to the AdCallbacks given at construction; only
 * onAdLoaded is overridden, so a failed load is not passed on from here.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import main.AdCallbacks;

/** Hands the loaded interstitial to its owner (AdCallbacks mode 0), which keeps it for the exit dialog. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final AdCallbacks owner;

    public InterstitialLoadCallback(AdCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        owner.keep(ad);
    }
}
