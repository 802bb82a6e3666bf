/*
 * Receives a loaded native ad from the ads SDK and hands it to the binding's template view.
 */
package main;

import app.databinding.TemplateBindingBase;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows the loaded native ad in the exit dialog's banner (its TemplateView). */
public final class NativeAdHandler implements NativeAd.OnNativeAdLoadedListener {
    private final TemplateBindingBase binding;

    public NativeAdHandler(TemplateBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // With no binding the loaded ad is not shown anywhere.
        if (binding != null) {
            binding.templateView.setNativeAd(ad);
        }
    }
}
