// Stand-in for the Google Mobile Ads SDK: replaces its nativead.NativeAd and OnNativeAdLoadedListener.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.zc;

/** A native ad; the one kind the stand-in makes is zc. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onAdLoaded(zc ad);
    }
}
