// Stand-in for the Google Mobile Ads SDK: replaces its nativead.NativeAdView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The root of a native ad's layout; the stand-in keeps none of the views or the ad it is given. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) { }
    public void setHeadlineView(View view) { }
    public void setBodyView(View view) { }
    public void setCallToActionView(View view) { }
    public void setIconView(View view) { }
    public void setPriceView(View view) { }
    public void setStarRatingView(View view) { }
    public void setStoreView(View view) { }
    public void setAdvertiserView(View view) { }

    public void setNativeAd(NativeAd nativeAd) { }
}
