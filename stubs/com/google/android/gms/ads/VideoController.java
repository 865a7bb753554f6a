// Stand-in for the Google Mobile Ads SDK: replaces its VideoController.VideoLifecycleCallbacks
// (the native ad's video controller itself is shared.SharedHolder).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {}

    /** Hears a native ad's video events; the stand-in plays no video, so none are sent. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
