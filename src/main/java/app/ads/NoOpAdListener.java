package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Ad listener that ignores load failures. */
public final class NoOpAdListener extends AdListener {
    /**
     * Load failures are neither logged nor retried here.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {}
}
