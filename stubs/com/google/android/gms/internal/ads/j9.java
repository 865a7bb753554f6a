// Stand-in for the Google Mobile Ads SDK: replaces its minified internal j9, a native ad's media delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** d() gives the video controller delegate of the media, or null when it has no video. */
public class j9 {
    private final Object videoControllerDelegate;

    public j9(Object videoControllerDelegate) {
        this.videoControllerDelegate = videoControllerDelegate;
    }

    public Object d() throws RemoteException {
        return videoControllerDelegate;
    }
}
