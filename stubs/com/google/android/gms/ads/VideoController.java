// Stand-in for the Google Mobile Ads SDK: replaces its VideoController and
// VideoController.VideoLifecycleCallbacks.
package com.google.android.gms.ads;

/** A native ad's video controller: the delegate playing the video and the callbacks that hear its events. */
public final class VideoController {
    private Object delegate;
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    /** Hears a native ad's video events; the stand-in plays no video, so none are sent. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
