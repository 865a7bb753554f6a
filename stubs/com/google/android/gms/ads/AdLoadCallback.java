// Stand-in for the Google Mobile Ads SDK: replaces its AdLoadCallback.
package com.google.android.gms.ads;

/** Told on the main thread whether an ad of type AdT loaded. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
