/*
 * A FrameLayout built from XML attributes that only keeps the ad passed to setNativeAd in a public
 * field; nothing here draws or binds the ad's assets.
 */
package com.dranonor.tracker.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** The native-ad template of the exit dialog's banner: holds the ad that it shows. */
public final class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
