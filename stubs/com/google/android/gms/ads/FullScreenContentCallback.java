// Stand-in for the Google Mobile Ads SDK: replaces its FullScreenContentCallback.
package com.google.android.gms.ads;

/** Told when a shown full-screen ad is dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
}
