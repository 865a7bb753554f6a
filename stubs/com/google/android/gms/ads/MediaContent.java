// Stand-in for the Google Mobile Ads SDK: replaces its MediaContent (a native ad's media).
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.j9;

/** A native ad's media: its delegate and the video controller that plays it. */
public final class MediaContent {
    public final j9 delegate;
    private final VideoController videoController = new VideoController();

    public MediaContent(j9 delegate) {
        this.delegate = delegate;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** The media has video when its delegate has a video to control. */
    public boolean hasVideoContent() {
        try {
            return delegate.d() != null;
        } catch (RemoteException e) {
            return false;
        }
    }
}
