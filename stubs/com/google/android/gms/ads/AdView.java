// Stand-in for the Google Mobile Ads SDK: replaces its banner AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner; loading a request shows a plain text ad in it. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        removeAllViews();
        addView(ad);
    }
}
