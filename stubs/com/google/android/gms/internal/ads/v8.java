// Stand-in for the Google Mobile Ads SDK: replaces its minified internal v8, a stored ad setting.
package com.google.android.gms.internal.ads;

public class v8 {
    /** The path of the ad web view's page. */
    public static final v8 d = new v8("mads/search");

    private final Object value;

    public v8(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
