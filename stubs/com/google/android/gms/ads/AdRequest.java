// Stand-in for the Google Mobile Ads SDK: replaces its AdRequest and AdRequest.Builder.
package com.google.android.gms.ads;

/** An ad request; the stand-in's requests carry no targeting. */
public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
