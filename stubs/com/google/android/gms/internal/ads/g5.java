// Stand-in for the Google Mobile Ads SDK: replaces its minified internal g5, the failure to add ad signals.
package com.google.android.gms.internal.ads;

public class g5 extends Exception {
    public g5(String message) {
        super(message);
    }
}
