// Stand-in for the Google Mobile Ads SDK: replaces its minified internal yc, a native ad's image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class yc {
    public final Drawable b;

    public yc(Drawable b) {
        this.b = b;
    }
}
