package app.ads;

import adapi.AdEventListener;
import adapi.AdLoadError;

/** Ad listener that ignores load failures. */
public final class NoOpAdListener extends AdEventListener {
    /**
     * Load failures are neither logged nor retried here.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {}
}
