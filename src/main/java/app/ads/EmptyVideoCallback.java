package app.ads;

import adapi.VideoCallbacks;

/** No-op video lifecycle callback used with native ad video controllers. */
public final class EmptyVideoCallback extends VideoCallbacks {

}
