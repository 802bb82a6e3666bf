/*
 * Receives the Mobile Ads SDK's initialisation status and ignores it, so completion changes no
 * state here.
 */
package main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Nothing waits for the ads SDK's initialisation: the ads are requested right after it starts. */
public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
