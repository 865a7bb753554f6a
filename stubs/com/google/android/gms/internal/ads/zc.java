// Stand-in for the Google Mobile Ads SDK: replaces its minified internal zc, the native ad it loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad: a holds its text assets, c its icon; a() body, b() media, c() star rating. */
public class zc extends NativeAd {
    public final V9 a;
    public final yc c;
    private final String body;
    private final MediaContent mediaContent;
    private final Double starRating;

    public zc(V9 a, String body, yc c, MediaContent mediaContent, Double starRating) {
        this.a = a;
        this.body = body;
        this.c = c;
        this.mediaContent = mediaContent;
        this.starRating = starRating;
    }

    public String a() { return body; }

    public MediaContent b() { return mediaContent; }

    public Double c() { return starRating; }
}
