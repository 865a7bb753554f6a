// Stand-in for the Google Mobile Ads SDK: replaces its AdListener.
package com.google.android.gms.ads;

/** Hears about ad events of an AdLoader; the stand-in reports only failed loads. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
}
