/*
 * Dispatches the ad-closed event on an integer kind, so one callback class can serve several
 * screens. The target is cast only inside a matching case, and any kind other than 4 makes a
 * dismissal do nothing.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity;

/**
 * Full-screen ad callback shared by screens, and kind picks the target type. 4 is
 * MeaningWordActivity: once its interstitial is dismissed the ad is dropped and the screen finishes.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public FullScreenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 4: {
                // With kind 4, a target that is not a MeaningWordActivity throws
                // ClassCastException here.
                MeaningWordActivity activity = (MeaningWordActivity) target;
                activity.interstitialAd = null;
                activity.finish();
                break;
            }
        }
    }
}
