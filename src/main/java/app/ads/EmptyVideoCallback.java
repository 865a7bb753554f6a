package app.ads;

import com.google.android.gms.ads.VideoController;

/** No-op video lifecycle callback used with native ad video controllers. */
public final class EmptyVideoCallback extends VideoController.VideoLifecycleCallbacks {

}
