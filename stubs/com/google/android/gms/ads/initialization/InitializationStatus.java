// Stand-in for the Google Mobile Ads SDK: replaces its initialization.InitializationStatus.
package com.google.android.gms.ads.initialization;

/** Handed to an OnInitializationCompleteListener once the ad stand-in is ready. */
public final class InitializationStatus {
}
